/*
 * Shows a bill detail screen whose only behaviour is a title bar whose left text finishes the
 * activity. It sets its own layout and calls ButterKnife.bind in onCreate, then runs its view,
 * data and event setup steps in that order.
 */
package com.dranolix.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;

public class WalletBillDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    CommonTitleBar title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_bill_detail_activity);
        // Binding must come after setContentView so the title view exists, and before initEvent,
        // which uses title.
        ButterKnife.bind(this);
        this.initView();
        this.initData();
        this.initEvent();

    }

    private void initEvent() {
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    public void onClick(View v) {

        switch (v.getId()){
        }
    }

    private void initView() {

    }

    protected void initData() {

    }
}
