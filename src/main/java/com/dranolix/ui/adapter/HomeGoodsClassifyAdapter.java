/*
 * Shows a horizontal or vertical list of category names in which exactly one adapter position is
 * drawn as selected. setSelPosition stores the selected position and redraws every row. convert
 * compares each row's position with it.
 */
package com.dranolix.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.ClassifyBean;

public class HomeGoodsClassifyAdapter  extends BaseQuickAdapter<ClassifyBean.DataBean.ChildBean, BaseViewHolder> {

    /**
     * Selected adapter position. It starts at 0, so the first category looks selected before any
     * call to setSelPosition.
     */
    private int position = 0;

    public HomeGoodsClassifyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.DataBean.ChildBean item) {
        TextView headView = (TextView) helper.getView(R.id.tv_keyword);
        helper.setText(R.id.tv_keyword, item.getName());
        // Both branches set the background and the text colour, so a recycled holder loses the
        // selected style when its new position is not the selected one.
        if (position == helper.getAdapterPosition()){
            headView.setBackgroundResource(R.drawable.corners_90_red1);
            headView.setTextColor( ContextCompat.getColor(mContext,R.color.white) );
        }else{
            headView.setBackgroundColor( ContextCompat.getColor(mContext,R.color.white) );
            headView.setTextColor( ContextCompat.getColor(mContext,R.color.text_black) );
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old selection is cleared and the new one is
     * highlighted in a single pass.
     */
    public void setSelPosition(int position){
        this.position = position;
        notifyDataSetChanged();
    }

}
