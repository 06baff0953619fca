/*
 * Shows submitted product reviews as read-only list rows. getView reuses or inflates a row, looks
 * up its controls, fills them from the EvaluateItem at that position and disables input so the row
 * cannot be edited. Pictures go to a nested grid adapter, and the appended-review part of the row
 * is delegated to a GoodsEvaluateAdapter instance kept only for that purpose.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dranolix.R;
import com.dranolix.bean.evaluate.EvaluateItem;
import com.dranolix.enumerate.EvaluateType;
import com.dranolix.ui.adapter.order.ImageGridAdapter;
import com.dranolix.util.BaseUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewEvaluateAdapter extends CommonAdapter {

    private GoodsEvaluateAdapter mGoodsEvaluateAdapter;

    public ViewEvaluateAdapter(Context context, List<?> mList) {
        super(context, mList);
        // Created with a null list; only its generateAppendEvaItem is used, to fill the
        // appended-review views of each row.
        mGoodsEvaluateAdapter = new GoodsEvaluateAdapter(context, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = convertView == null ? layoutInflater.inflate(R.layout.view_evaluate_item_layout, null) : convertView;
        // Entries in mList must be EvaluateItem, since any other type makes this cast throw.
        EvaluateItem evaluateItem = (EvaluateItem) mList.get(position);

        final ImageView productImg = (ImageView) findViewById(convertView, R.id.product_img);
        RadioGroup radioGroup = (RadioGroup) findViewById(convertView, R.id.radio_group);
        RadioButton highOpinion = (RadioButton) findViewById(convertView, R.id.high_opinion);
        RadioButton middleOpinion = (RadioButton) findViewById(convertView, R.id.middle_opinion);
        RadioButton lowOpinion = (RadioButton) findViewById(convertView, R.id.low_opinion);
        EditText evaluateDesc = (EditText) findViewById(convertView, R.id.eva_desc);
        GridView gridView = (GridView) findViewById(convertView, R.id.grid_view);
        CheckBox isAnonymousBox = (CheckBox) findViewById(convertView, R.id.is_anonymous);

        BaseUtils.glideGoodsImg(evaluateItem.getGoods_img(), productImg);

        // The score is compared against the three EvaluateType values; a score matching none of
        // them checks no button here.
        if (evaluateItem.getGoods_score() == EvaluateType.HIGH.getValue()) {
            highOpinion.setChecked(true);
        } else if (evaluateItem.getGoods_score() == EvaluateType.MIDDLE.getValue()) {
            middleOpinion.setChecked(true);
        } else if (evaluateItem.getGoods_score() == EvaluateType.LOW.getValue()) {
            lowOpinion.setChecked(true);
        }

        // The opinion buttons, comment box and anonymous box are made non-clickable and
        // non-focusable, so the row only displays the stored review.
        highOpinion.setClickable(false);
        middleOpinion.setClickable(false);
        lowOpinion.setClickable(false);
        highOpinion.setFocusableInTouchMode(false);
        middleOpinion.setFocusableInTouchMode(false);
        lowOpinion.setFocusableInTouchMode(false);

        evaluateDesc.setText(evaluateItem.getComment());
        evaluateDesc.setFocusable(false);
        evaluateDesc.setFocusableInTouchMode(false);
        isAnonymousBox.setClickable(false);
        isAnonymousBox.setFocusableInTouchMode(false);

        // Only a value of exactly 1 counts as anonymous.
        isAnonymousBox.setChecked(evaluateItem.getIs_anonymous() == 1 ? true : false);

        // pic is a comma-separated URL string: "a.jpg,b.jpg" gives two entries, and an empty or
        // null pic leaves the list empty. Copying into a new ArrayList gives a resizable list
        // rather than the fixed-size one from Arrays.asList.
        List<String> imgUrls = new ArrayList<>();
        if(!TextUtils.isEmpty(evaluateItem.getPic())) {
             imgUrls = new ArrayList<>(Arrays.asList(evaluateItem.getPic().split(",")));
        }


        // A new grid adapter is set on every bind so the grid shows this item's pictures.
        gridView.setAdapter(new ImageGridAdapter(mContext, imgUrls));
        mGoodsEvaluateAdapter.generateAppendEvaItem(convertView, evaluateItem);


        return convertView;
    }
}
