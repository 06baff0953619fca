/*
 * Each row is one recommended shop. The shop's first picture is shown as a banner that opens the
 * shop detail screen, and up to four of the shop's goods fill fixed cells that open the goods
 * detail screen. The shop header and type label are hidden on every bind. All four goods cells are
 * reset to INVISIBLE before the current goods list fills them from the first cell onward.
 * GoodsClickListener carries the goods id captured at bind time for each cell.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.goods.RecomShopGoods;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.util.BaseUtils;

import java.util.List;

public class HomeRecomShopGoodsAdapter extends CommonAdapter {

	public HomeRecomShopGoodsAdapter(Context context, List<?> list) {
		super(context, list);
	}

	/**
	 * Stores the selection in the inherited miSelectPosition field and refreshes the list; getView
	 * here never reads that field.
	 */
	@Override
	public void setSelectPosition(int miSelectPosition) {
		this.miSelectPosition = miSelectPosition;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup root) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_home_pictures, null);
		}
		final RecomShopGoods recomShopGoods = (RecomShopGoods) mList.get(position);

		LinearLayout shopLayout = (LinearLayout) findViewById(convertView, R.id.shop_layout);
		ImageView img_shop_vip = (ImageView) findViewById(convertView, R.id.img_shop_vip);
		TextView tv_shop_name = (TextView) findViewById(convertView, R.id.tv_shop_name);



		// The shop header is hidden on every bind, yet the shop name is still written into its
		// text view.
		shopLayout.setVisibility(View.GONE);

		tv_shop_name.setText(recomShopGoods.getShop_info().getShop_name());


		ImageView iv_pic1 = (ImageView) findViewById(convertView, R.id.iv_pic1);
		// Sizes the banner image's height from its width using the shared banner ratio from
		// BaseUtils.
		BaseUtils.setViewHeightRadio(mContext, iv_pic1, BaseUtils.getBannerRadio());

		// pic is a comma-separated list, and only the first path is used: "a.jpg,b.jpg" gives
		// "a.jpg". A null pic is passed on unchanged.
		String pic = recomShopGoods.getShop_info().getPic();
		if (pic != null)
			pic = pic.split(",")[0];
		BaseUtils.glideAdImage(pic, iv_pic1);

		iv_pic1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShopDetailActivity.start(mContext, recomShopGoods.getShop_info().getId());
			}
		});

		((ViewGroup.MarginLayoutParams) iv_pic1.getLayoutParams()).topMargin = 0;

		// The type label in this layout is hidden on every bind.
		View tvType = findViewById(convertView, R.id.tv_type);
		tvType.setVisibility(View.GONE);




		//店铺商品区域
		LinearLayout ll_content1 = (LinearLayout) findViewById(convertView, R.id.ll_content1);
		LinearLayout ll_content2 = (LinearLayout) findViewById(convertView, R.id.ll_content2);
		LinearLayout ll_content3 = (LinearLayout) findViewById(convertView, R.id.ll_content3);
		LinearLayout ll_content4 = (LinearLayout) findViewById(convertView, R.id.ll_content4);
		// INVISIBLE rather than GONE keeps each cell's space, so with fewer than four goods the
		// filled cells stay in their fixed slots. Resetting all four first clears cells left over
		// from a recycled row.
		ll_content1.setVisibility(View.INVISIBLE);
		ll_content2.setVisibility(View.INVISIBLE);
		ll_content3.setVisibility(View.INVISIBLE);
		ll_content4.setVisibility(View.INVISIBLE);
		List<SimpleGoodsInfo> goodsList = recomShopGoods.getGoods_list();
		// The checks cascade on count. For example, count 2 fills cells 1 and 2 and leaves 3 and 4
		// invisible, count 0 hides the whole goods container, and goods beyond the fourth are not
		// shown.
		int count = goodsList.size();
		SimpleGoodsInfo goodsinfo ;
		if( count > 0  ){
			// The container is made visible again because a recycled row may have been hidden by a
			// shop with no goods.
			findViewById(convertView, R.id.goods_container).setVisibility(View.VISIBLE);
			goodsinfo = goodsList.get(0);
			ImageView goods_img = (ImageView) findViewById(convertView, R.id.iv_picture1);
			TextView goods_name = (TextView) findViewById(convertView, R.id.tv_goodsname1);
			TextView goods_price = (TextView) findViewById(convertView, R.id.tv_goodsprice1);
			goods_price.setText(goodsinfo.getPrice());
			BaseUtils.glideGoodsImg(goodsinfo.getGoods_img(), goods_img);
			goods_name.setText(goodsinfo.getGoods_name());

			ll_content1.setVisibility(View.VISIBLE);
			ll_content1.setOnClickListener(new GoodsClickListener(goodsinfo.getId()));
		}else{
			findViewById(convertView, R.id.goods_container).setVisibility(View.GONE);
		}
		if( count > 1  ){
			goodsinfo = goodsList.get(1);
			ImageView goods_img = (ImageView) findViewById(convertView, R.id.iv_picture2);
			TextView goods_name = (TextView) findViewById(convertView, R.id.tv_goodsname2);
			TextView goods_price = (TextView) findViewById(convertView, R.id.tv_goodsprice2);
			goods_price.setText(goodsinfo.getPrice());
			BaseUtils.glideGoodsImg(goodsinfo.getGoods_img(), goods_img);
			goods_name.setText(goodsinfo.getGoods_name());

			ll_content2.setVisibility(View.VISIBLE);
			ll_content2.setOnClickListener(new GoodsClickListener(goodsinfo.getId()));
		}
		if( count > 2  ){
			goodsinfo = goodsList.get(2);
			ImageView goods_img = (ImageView) findViewById(convertView, R.id.iv_picture3);
			TextView goods_name = (TextView) findViewById(convertView, R.id.tv_goodsname3);
			TextView goods_price = (TextView) findViewById(convertView, R.id.tv_goodsprice3);
			goods_price.setText(goodsinfo.getPrice());
			BaseUtils.glideGoodsImg(goodsinfo.getGoods_img(), goods_img);
			goods_name.setText(goodsinfo.getGoods_name());

			ll_content3.setVisibility(View.VISIBLE);
			ll_content3.setOnClickListener(new GoodsClickListener(goodsinfo.getId()));
		}
		if( count > 3  ){
			goodsinfo = goodsList.get(3);
			ImageView goods_img = (ImageView) findViewById(convertView, R.id.iv_picture4);
			TextView goods_name = (TextView) findViewById(convertView, R.id.tv_goodsname4);
			TextView goods_price = (TextView) findViewById(convertView, R.id.tv_goodsprice4);
			goods_price.setText(goodsinfo.getPrice());
			BaseUtils.glideGoodsImg(goodsinfo.getGoods_img(), goods_img);
			goods_name.setText(goodsinfo.getGoods_name());

			ll_content4.setVisibility(View.VISIBLE);
			ll_content4.setOnClickListener(new GoodsClickListener(goodsinfo.getId()));
		}


		return convertView;
	}

	/**
	 * Holds the goods id as a value, so each cell opens its own goods. Because it is a non-static
	 * inner class, it can use the adapter's mContext to start GoodsDetailActivity.
	 */
	private class GoodsClickListener implements View.OnClickListener{
		private int id;
		public GoodsClickListener(int id){
			this.id = id;
		}

		@Override
		public void onClick(View view) {
			GoodsDetailActivity.start(mContext, id);
		}
	}
}
