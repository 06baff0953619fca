/*
 * Builds each home recommendation row: a banner picture with a title badge, plus up to four goods
 * slots. getView reads the RecomGoodsInfo at the position, sizes and loads the banner, and tints
 * the badge from the item's main color. It then fills the slots in order from the item's goods
 * list. Banner taps open CarLifeActivity with the recommendation's id, name and picture. Slot taps
 * go through GoodsClickListener to GoodsDetailActivity with that goods id. Every slot is reset on
 * each bind, so a recycled row never shows goods from the item it held before.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.goods.RecomGoodsInfo;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.ui.activity.goods.CarLifeActivity;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.util.BaseUtils;

import java.util.List;

public class HomeRecommendAdapter extends CommonAdapter {

    public HomeRecommendAdapter(Context context, List<?> list) {
        super(context, list);
    }

    /**
     * Stores the chosen index in the field shared with CommonAdapter and asks the list to redraw
     * its rows.
     */
    @Override
    public void setSelectPosition(int miSelectPosition) {
        this.miSelectPosition = miSelectPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are reused: only a null convertView causes an inflate; otherwise the previous row's
        // views are rewritten below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_pictures, null);
        }
        final RecomGoodsInfo data=(RecomGoodsInfo) mList.get(position);
        ImageView ivpic=findViewById(convertView,R.id.iv_pic1);
        // Sizes the banner by the ratio from BaseUtils.getBannerRadio before its image is loaded.
        BaseUtils.setViewHeightRadio(mContext,ivpic, BaseUtils.getBannerRadio());
        ivpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarLifeActivity.start(mContext,data.getId(),data.getName(),data.getPic());
            }
        });
        TextView tvType=findViewById(convertView,R.id.tv_type);
        tvType.setText(data.getName());
        String colorStr=data.getMain_color();
        // Only a value that begins with '#' is applied. Color.parseColor still throws
        // IllegalArgumentException on a malformed value such as "#12", and the cast expects the
        // badge background to be a GradientDrawable.
        if (colorStr!=null&&colorStr.startsWith("#")){
            GradientDrawable mGradientDrawable = (GradientDrawable)tvType.getBackground();
            mGradientDrawable.setColor(Color.parseColor(colorStr));
        }
        BaseUtils.glideAdImage(data.getPic(),ivpic);
        // The goods list must be non-null; only its first four entries are shown and any beyond
        // those are ignored.
        List<SimpleGoodsInfo> goodsInfos=data.getGoods_list();
        int len=goodsInfos.size();
        LinearLayout llGood1=findViewById(convertView,R.id.ll_content1);
        LinearLayout llGood2=findViewById(convertView,R.id.ll_content2);
        LinearLayout llGood3=findViewById(convertView,R.id.ll_content3);
        LinearLayout llGood4=findViewById(convertView,R.id.ll_content4);

        // All four slots start hidden on each bind, and INVISIBLE keeps their space so the row
        // layout does not shift. With two goods, slots 1 and 2 become visible while slots 3 and 4
        // stay hidden.
        llGood1.setVisibility(View.INVISIBLE);
        llGood2.setVisibility(View.INVISIBLE);
        llGood3.setVisibility(View.INVISIBLE);
        llGood4.setVisibility(View.INVISIBLE);
        // The goods area is shown only when there is at least one entry; with an empty list it
        // becomes GONE and the row collapses to the banner.
        if (len>0){
            findViewById(convertView,R.id.goods_container).setVisibility(View.VISIBLE);
            SimpleGoodsInfo goodsInfo=goodsInfos.get(0);
            ImageView ivGoodPic=findViewById(convertView,R.id.iv_picture1);
            TextView tvGoodName=findViewById(convertView,R.id.tv_goodsname1);
            TextView tvGoodPrice=findViewById(convertView,R.id.tv_goodsprice1);
            tvGoodPrice.setText(goodsInfo.getPrice());
            BaseUtils.glideGoodsImg(goodsInfo.getGoods_img(),ivGoodPic);
            tvGoodName.setText(goodsInfo.getGoods_name());
            llGood1.setVisibility(View.VISIBLE);
            llGood1.setOnClickListener(new GoodsClickListener(goodsInfo.getId()));
        }else {
            findViewById(convertView,R.id.goods_container).setVisibility(View.GONE);
        }
        if (len>1){
            SimpleGoodsInfo goodsInfo=goodsInfos.get(1);
            ImageView ivGoodPic=findViewById(convertView,R.id.iv_picture2);
            TextView tvGoodName=findViewById(convertView,R.id.tv_goodsname2);
            TextView tvGoodPrice=findViewById(convertView,R.id.tv_goodsprice2);
            tvGoodPrice.setText(goodsInfo.getPrice());
            BaseUtils.glideGoodsImg(goodsInfo.getGoods_img(),ivGoodPic);
            tvGoodName.setText(goodsInfo.getGoods_name());
            llGood2.setVisibility(View.VISIBLE);
            llGood2.setOnClickListener(new GoodsClickListener(goodsInfo.getId()));
        }
        if (len>2){
            SimpleGoodsInfo goodsInfo=goodsInfos.get(2);
            ImageView ivGoodPic=findViewById(convertView,R.id.iv_picture3);
            TextView tvGoodName=findViewById(convertView,R.id.tv_goodsname3);
            TextView tvGoodPrice=findViewById(convertView,R.id.tv_goodsprice3);
            tvGoodPrice.setText(goodsInfo.getPrice());
            BaseUtils.glideGoodsImg(goodsInfo.getGoods_img(),ivGoodPic);
            tvGoodName.setText(goodsInfo.getGoods_name());
            llGood3.setVisibility(View.VISIBLE);
            llGood3.setOnClickListener(new GoodsClickListener(goodsInfo.getId()));
        }
        if (len>3){
            SimpleGoodsInfo goodsInfo=goodsInfos.get(3);
            ImageView ivGoodPic=findViewById(convertView,R.id.iv_picture4);
            TextView tvGoodName=findViewById(convertView,R.id.tv_goodsname4);
            TextView tvGoodPrice=findViewById(convertView,R.id.tv_goodsprice4);
            tvGoodPrice.setText(goodsInfo.getPrice());
            BaseUtils.glideGoodsImg(goodsInfo.getGoods_img(),ivGoodPic);
            tvGoodName.setText(goodsInfo.getGoods_name());
            llGood4.setVisibility(View.VISIBLE);
            llGood4.setOnClickListener(new GoodsClickListener(goodsInfo.getId()));
        }


        return convertView;
    }
    /**
     * Holds one goods id per slot, so a click opens the detail page of the goods bound at that
     * moment; each bind sets a new instance in place of the old listener.
     */
    private class GoodsClickListener implements View.OnClickListener{
        private int id;
        public GoodsClickListener(int id) {
            this.id = id;
        }
        @Override
        public void onClick(View v) {
            GoodsDetailActivity.start(mContext, id);
        }
    }


}
