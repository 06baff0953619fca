/*
 * Shows a settings screen whose only wired behaviour is the title bar's left text, which takes
 * this activity as its click listener. start opens the screen with a plain intent and no extras.
 */
package com.dranolix.ui.activity.mine;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;

public class ConversationSettingActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ConversationSettingActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.title_bar)
    CommonTitleBar title_bar;

    @Override
    protected int getLayoutId() {
        return R.layout.conversation_settings_activity;
    }

    @Override
    protected void initUI() {
        title_bar.setLeftTextClickListener(this);
    }
}
