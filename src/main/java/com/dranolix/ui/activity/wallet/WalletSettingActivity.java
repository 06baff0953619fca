/*
 * Shows wallet settings with one action: tapping the card manager row opens BankListActivity with
 * false as its second argument. The left-text clicks on the title bar go to this activity's click
 * listener.
 */
package com.dranolix.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;

public class WalletSettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    CommonTitleBar mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_setting_activity;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUI() {
        // The activity itself, as a View.OnClickListener, receives the title bar's left-text
        // clicks.
        mTitle.setLeftTextClickListener(this);
    }

    @OnClick(R.id.card_manager_container)
    public void onViewClicked() {
        BankListActivity.start(this,false);
    }
}
