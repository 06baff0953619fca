/*
 * First screen of a three-step bank card flow: it collects a name and an ID number, checks them,
 * and passes both to step two. The toolbar's left text uses this activity as its click listener,
 * and the failure-reason row is hidden when the screen opens. The screen stays in the back stack
 * until an ADD_BANK_SUCCESS event finishes it.
 */
package com.dranolix.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.view.FaunaEditText;
import com.dranolix.event.UIEvent;
import com.dranolix.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletAddCardStepOneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Takes no extras, so the form always opens empty.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, WalletAddCardStepOneActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.add_fail_reason)
    TextView mAddFailReason;
    @Bind(R.id.ll_ressue_error)
    LinearLayout mLlRessueError;
    @Bind(R.id.name_text)
    FaunaEditText mNameText;
    @Bind(R.id.id_num_text)
    FaunaEditText mIdNumText;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_add_card_step_one_activity;
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        // GONE hides the row and also frees its space, so the form opens with no error block above
        // it.
        mLlRessueError.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        // Each input is trimmed first, so a field holding only spaces counts as empty. The checks
        // run in order (name, then whether the ID is empty, then the ID format) and stop at the
        // first failure with a toast. For example, an empty name with a bad ID shows only the name
        // message.
        String mName = mNameText.getText().toString().trim();
        if(TextUtils.isEmpty(mName)){
            showToastError(getString(R.string.please_enter_name));
            return;
        }
        String mIdNum = mIdNumText.getText().toString().trim();
        if(TextUtils.isEmpty(mIdNum)){
            showToastError(getString(R.string.please_enter_id_card_num));
            return;
        }

        if(!StringUtil.isIdCard(mIdNum)){
            showToastError("请输入有效身份证号");
            return;
        }

        WalletAddCardStepTwoActivity.start(this, mName, mIdNum);
    }




    /**
     * Sticky, so an ADD_BANK_SUCCESS event posted while this screen is in the back stack still
     * reaches it and closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMessageEvent(UIEvent event) {
        switch (event.flag) {
            // Step three posts ADD_BANK_SUCCESS after a successful submit, so every screen of the
            // flow closes.
            case UIEvent.ADD_BANK_SUCCESS: // 结束添加银行卡流程
                finish();
                break;
            default:
                break;
        }
    }
}
