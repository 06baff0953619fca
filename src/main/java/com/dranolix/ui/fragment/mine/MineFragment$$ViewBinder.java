/*
 * Connects MineFragment to its inflated layout. bind looks up each required id through the finder,
 * casts the view into the matching fragment field, and gives every clickable id a debounced
 * listener that forwards to onViewClicked. unbind later clears the same fields so the fragment
 * drops its view references. bind must run before any bound field is read, and the field list here
 * has to match the @Bind annotations in MineFragment, which declares the fields and their types.
 */
package com.dranolix.ui.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranolix.R;

/**
 * The type bound lets one binder serve MineFragment and any subclass, since each assignment goes
 * through the generic target.
 */
public class MineFragment$$ViewBinder<T extends com.dranolix.ui.fragment.mine.MineFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup, so each step must finish with the current view before
    // the next findRequiredView replaces it.
    View view;
    // findRequiredView throws when the id is absent, naming the field in the message. Binding then
    // stops there, and the fields after it stay null.
    view = finder.findRequiredView(source, R.id.layout_view, "field 'layout_view'");
    // castView converts the found view to the field's declared type and throws with the same
    // description if the layout's widget is of another class.
    target.layout_view = finder.castView(view, R.id.layout_view, "field 'layout_view'");
    view = finder.findRequiredView(source, R.id.img_store_manager, "field 'img_store_manager'");
    target.img_store_manager = finder.castView(view, R.id.img_store_manager, "field 'img_store_manager'");
    view = finder.findRequiredView(source, R.id.iv_is_sf, "field 'iv_is_sf'");
    target.iv_is_sf = finder.castView(view, R.id.iv_is_sf, "field 'iv_is_sf'");
    view = finder.findRequiredView(source, R.id.iv_is_shopper, "field 'iv_is_shopper'");
    target.iv_is_shopper = finder.castView(view, R.id.iv_is_shopper, "field 'iv_is_shopper'");
    view = finder.findRequiredView(source, R.id.tv_store_manager, "field 'tv_store_manager'");
    target.tv_store_manager = finder.castView(view, R.id.tv_store_manager, "field 'tv_store_manager'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'tv_collect_num'");
    target.tv_collect_num = finder.castView(view, R.id.tv_collect_num, "field 'tv_collect_num'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_num, "field 'tv_evaluate_num'");
    target.tv_evaluate_num = finder.castView(view, R.id.tv_evaluate_num, "field 'tv_evaluate_num'");
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'tv_wallet'");
    target.tv_wallet = finder.castView(view, R.id.tv_wallet, "field 'tv_wallet'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head'");
    target.iv_user_head = finder.castView(view, R.id.iv_user_head, "field 'iv_user_head'");
    // Ids and field names differ from here on, such as wait_pay_num bound into mTvWaitPayNum.
    // Renaming either side means updating both the id and the description.
    view = finder.findRequiredView(source, R.id.wait_pay_num, "field 'mTvWaitPayNum'");
    target.mTvWaitPayNum = finder.castView(view, R.id.wait_pay_num, "field 'mTvWaitPayNum'");
    view = finder.findRequiredView(source, R.id.wait_deliver_num, "field 'mTvWaitDeliver'");
    target.mTvWaitDeliver = finder.castView(view, R.id.wait_deliver_num, "field 'mTvWaitDeliver'");
    view = finder.findRequiredView(source, R.id.wait_delivery_num, "field 'mTvWaitDelivery'");
    target.mTvWaitDelivery = finder.castView(view, R.id.wait_delivery_num, "field 'mTvWaitDelivery'");
    view = finder.findRequiredView(source, R.id.wait_evaluate_num, "field 'mTvWaitEvaluate'");
    target.mTvWaitEvaluate = finder.castView(view, R.id.wait_evaluate_num, "field 'mTvWaitEvaluate'");
    view = finder.findRequiredView(source, R.id.wait_refund_num, "field 'mTvWaitRefund'");
    target.mTvWaitRefund = finder.castView(view, R.id.wait_refund_num, "field 'mTvWaitRefund'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    // No castView is needed here because mRedDot is declared as a plain View.
    view = finder.findRequiredView(source, R.id.red_dot, "field 'mRedDot'");
    target.mRedDot = view;
    // This id is both stored and clickable, so its description names the field and the method. The
    // listener is attached to the same view object that was just assigned.
    view = finder.findRequiredView(source, R.id.ll_mine_hcsc, "field 'll_mine_hcsc' and method 'onViewClicked'");
    target.ll_mine_hcsc = finder.castView(view, R.id.ll_mine_hcsc, "field 'll_mine_hcsc'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled. Only then is doClick called, which keeps double taps from opening two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id. Every listener
        // in this method forwards to that one method.
        target.onViewClicked(p0);
      }
    });
    // From here on, ids are bound only for clicks. The fragment keeps no field for them, so
    // nothing in unbind corresponds to them.
    view = finder.findRequiredView(source, R.id.all_my_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wait_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_daifahuo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sending_goods, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_daipingjia, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wait_back_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_store_manager, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_store, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_evaluate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_wallet, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_user_info, rl_setting and rl_msg follow the same pattern, and the target decides what
    // each one opens.
    view = finder.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_msg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_vip, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mine_hhr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_mine_help is the last click binding. All nineteen click ids here match the id list in the
    // fragment's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.ll_mine_help, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layout_view = null;
    target.img_store_manager = null;
    target.iv_is_sf = null;
    target.iv_is_shopper = null;
    target.tv_store_manager = null;
    target.tv_user_name = null;
    target.tv_collect_num = null;
    target.tv_evaluate_num = null;
    target.tv_wallet = null;
    target.iv_user_head = null;
    target.mTvWaitPayNum = null;
    target.mTvWaitDeliver = null;
    target.mTvWaitDelivery = null;
    target.mTvWaitEvaluate = null;
    target.mTvWaitRefund = null;
    target.tv_level = null;
    target.tv_id = null;
    target.mRedDot = null;
    // After this line, any fragment code that touches a bound field gets null, so unbind has to
    // come after the last view access.
    target.ll_mine_hcsc = null;
  }
}
