/*
 * Binds category entries to item_shop_classify as a name plus a rounded picture, with one sentinel
 * id reserved for a "more" tile.
 */
package com.dranolix.ui.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.ClassifyBean;
import com.dranolix.util.BaseUtils;

public class ShopClassifyAdapter extends BaseQuickAdapter<ClassifyBean.DataBean, BaseViewHolder> {

    public ShopClassifyAdapter() {
        super(R.layout.item_shop_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.DataBean item) {
        ImageView mImgLogo = helper.getView(R.id.img_logo);
        helper.setText(R.id.tv_name, item.getName());
        // An id of -1 marks that extra tile, which shows the bundled more icon instead of loading
        // a picture.
        if (item.getId() == -1) {
            mImgLogo.setImageResource(R.mipmap.ic_classify_more);
        } else {
            BaseUtils.glideRound(item.getPic(), helper.getView(R.id.img_logo));
        }
    }

}
