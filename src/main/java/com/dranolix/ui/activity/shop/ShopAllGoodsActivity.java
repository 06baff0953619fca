/*
 * Screen that lists a shop's goods by hosting a ShopAllGoodsFragment, and callers start it for a
 * result. The shop id arrives as an intent extra and is passed to the fragment in initData. When
 * the fragment asks for its right-side panel, the activity opens a RightPopupWindows. A brand
 * chosen in that panel is passed back to the fragment through onSelectBrandId.
 */
package com.dranolix.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.popupwindow.RightPopupWindows;
import com.dranolix.global.ParamKey;
import com.dranolix.listenter.OnRightPopListener;
import com.dranolix.ui.fragment.shop.ShopAllGoodsFragment;

/**
 * 全部商品
 */

public class ShopAllGoodsActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.fragment_container)
    FrameLayout mFragmentContainer;


    /**
     * This field is replaced by a new popup each time the fragment asks to show the panel.
     */
    private RightPopupWindows rightpopuwindows;
    private int mshopId;
    private ShopAllGoodsFragment mToFragment;


    /**
     * Started for a result with request code REQUEST_CODE_SELECT_GOODS, so the caller's
     * onActivityResult has to match that code.
     */
    public static void start(Activity activity, int shopId) {
        Intent intent = new Intent(activity, ShopAllGoodsActivity.class);
        intent.putExtra("shop_id", shopId);
        activity.startActivityForResult(intent, ParamKey.REQUEST_CODE_SELECT_GOODS);
    }

    @Override
    protected int getLayoutId() {
        // The shop id is read while the layout id is requested, and a missing extra gives a shop
        // id of 0.
        mshopId = getIntent().getIntExtra("shop_id", 0);
        return R.layout.fragment_container_activity;
    }

    @Override
    protected void initUI() {
        mToolbar.setTitleText("全部商品");
        mToolbar.setLeftTextClickListener(this);


    }

    @Override
    protected void initData() {
        // mToFragment is assigned before the listener below is registered, so the brand callback
        // has a fragment to forward to.
        mToFragment = ShopAllGoodsFragment.newInstance(mshopId, true, false);
        loadRootFragment(R.id.fragment_container, mToFragment);

        mToFragment.setOnRightListener(new OnRightPopListener() {
            @Override
            public void showRightPop() {
                rightpopuwindows = new RightPopupWindows(ShopAllGoodsActivity.this, mOnNextClickListener);
                // The popup is anchored to root_view at the right edge. setWindowAlpa(true) is
                // applied once it is showing and undone with false in the dismiss listener.
                rightpopuwindows.showAtLocation((View) findViewById(R.id.root_view), Gravity.RIGHT, 0, 0);
                rightpopuwindows.setWindowAlpa(true);
                rightpopuwindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        rightpopuwindows.setWindowAlpa(false);
                    }
                });

            }
        });
    }

    /**
     * 品牌选择监听器
     */
    private RightPopupWindows.OnNextClickListener mOnNextClickListener = new RightPopupWindows.OnNextClickListener() {
        // As a field initializer, this listener exists from construction, before showRightPop
        // hands it to the popup. It forwards the brand id and name unchanged.
        @Override
        public void onGetBrandId(String brandId, String brandName) {

            mToFragment.onSelectBrandId(brandId, brandName);
        }
    };


}
