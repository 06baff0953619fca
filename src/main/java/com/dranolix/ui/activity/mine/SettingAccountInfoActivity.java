/*
 * Shows the account screen opened from Settings. start launches it with no extras. initUI wires
 * the title's left text to the activity's click handling and fills the info text with the last
 * phone number stored in PrefereUtils, without asking the server.
 */
package com.dranolix.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.util.PrefereUtils;

/**
 * 设置-账号信息页面
 */
public class SettingAccountInfoActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.info_text)
    TextView       info_text;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingAccountInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_account_info_activity;
    }

    @Override
    protected void initUI() {
        title.setLeftTextClickListener(this);
        String lastPhone = PrefereUtils.getInstance().getLastPhone();
        info_text.setText(lastPhone);
    }
}
