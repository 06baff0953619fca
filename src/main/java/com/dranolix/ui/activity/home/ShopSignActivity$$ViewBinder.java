/*
 * Looks up ShopSignActivity's views in a source, stores them in the activity's package-visible
 * fields, and routes six clickable views to its single onViewClicked handler. unbind clears the
 * stored fields again. bind must run after the layout exists, because every lookup is required.
 * The activity's fields hold views only between bind and unbind. The comment container is both
 * stored in a field and wired for clicks, while the other five click targets are wired without
 * being kept.
 */
package com.dranolix.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;
import com.dranolix.customctrls.NoScrollGridView;

/**
 * Typed on T extending ShopSignActivity, so the fields of the given instance, or of a subclass
 * instance, are assigned directly through the target reference.
 */
public class ShopSignActivity$$ViewBinder<T extends com.dranolix.ui.activity.home.ShopSignActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through two steps: findRequiredView locates it by id in source, and castView
   * casts it to the field's type. The quoted string only names the field or method, for use in the
   * exception message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent. A layout missing
    // any of these ids therefore fails here at bind time, not later with a null field.
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = (ImageView) finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_ad, "field 'tvAd'");
    target.tvAd = (TextView) finder.castView(view, R.id.tv_ad, "field 'tvAd'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = (TextView) finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_today_money, "field 'tvTodayMoney'");
    target.tvTodayMoney = (TextView) finder.castView(view, R.id.tv_today_money, "field 'tvTodayMoney'");
    view = finder.findRequiredView(source, R.id.img_shop, "field 'imgShop'");
    target.imgShop = (ImageView) finder.castView(view, R.id.img_shop, "field 'imgShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = (TextView) finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.tv_shop_des, "field 'tvShopDes'");
    target.tvShopDes = (TextView) finder.castView(view, R.id.tv_shop_des, "field 'tvShopDes'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = (TextView) finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.store_img, "field 'storeImg'");
    target.storeImg = (ImageView) finder.castView(view, R.id.store_img, "field 'storeImg'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = (TextView) finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = (TextView) finder.castView(view, R.id.time_text, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.eva_desc, "field 'evaDesc'");
    target.evaDesc = (TextView) finder.castView(view, R.id.eva_desc, "field 'evaDesc'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week'");
    target.tv_week = (TextView) finder.castView(view, R.id.tv_week, "field 'tv_week'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = (NoScrollGridView) finder.castView(view, R.id.grid_view, "field 'gridView'");
    // This container is both a field and a click target, which is why its description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.ll_shop_comment, "field 'llShopComment' and method 'onViewClicked'");
    target.llShopComment = (LinearLayout) finder.castView(view, R.id.ll_shop_comment, "field 'llShopComment'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // Rapid double taps, for example on bt_share, therefore lead to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back and the four views after it are only wired for clicks. No field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_daohang, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_des, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shop_comments, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are nulled; the click listeners set in bind stay on their views. After this call
   * the target's view fields read null, so any later access through them throws.
   */
  @Override public void unbind(T target) {
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvSign = null;
    target.tvAd = null;
    target.tvTotalMoney = null;
    target.tvTodayMoney = null;
    target.imgShop = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvShopDes = null;
    target.tvCommentNum = null;
    target.storeImg = null;
    target.storeName = null;
    target.timeText = null;
    target.evaDesc = null;
    target.tv_week = null;
    target.tv_time = null;
    target.gridView = null;
    target.llShopComment = null;
  }
}
