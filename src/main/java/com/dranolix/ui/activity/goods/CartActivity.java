/*
 * Shows the cart by loading CartFragment full-screen into the content view, then turns the
 * fragment's title bar into a back button that closes this activity.
 */
package com.dranolix.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.ui.fragment.cart.CartFragment;

/**
 * ================================================
 * 购物车页面
 * <p>
 * ================================================
 */
public class CartActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is final because the delayed Runnable below must reach it to find its view.
        final CartFragment toFragment = new CartFragment();
        loadRootFragment(android.R.id.content, toFragment);

        // The 100 ms delay gives the fragment time to build its view; if the view or the title is
        // still missing, the null checks skip the change and the title keeps its default left
        // image.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = toFragment.getView();
                if (view != null) {
                    CommonTitleBar title = (CommonTitleBar) view.findViewById(R.id.title);
                    if (title != null) {
                        title.setLeftImage(R.drawable.ico_back);
                        title.setLeftTextClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                }
            }
        }, 100);

    }

}
