/*
 * Withdrawal screen for three kinds of funds, picked by wallet_type from the launching intent: 1
 * for the user's balance, 2 for a shop, 3 for an agent. initUI reads the balance and type, shows
 * either the password block with a WeChat or Alipay choice or the bank-details block, and fills
 * bank fields from the logged-in user. Taps reach onViewClicked; confirm runs commitRequest, which
 * checks the amount against the balance, then either verifies the payment password before posting
 * a balance application or posts a shop or agent application with this activity as the Retrofit
 * callback. A successful reply closes the screen.
 */
package com.dranolix.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.LoginResponse;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.user.UserInfo;
import com.dranolix.enumerate.PayType;
import com.dranolix.global.AppConfig;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.Utils.UserUtils;
import com.dranolix.ui.activity.FindPassWordActivity;
import com.dranolix.ui.activity.mine.BindPhoneActivity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.MD5Utils;
import com.dranolix.util.StringUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.lang.ref.WeakReference;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback is implemented for the shop and agent requests only; the balance path uses its own
 * anonymous callbacks.
 */
public class WalletWithDrawActivity extends BaseActivity implements View.OnClickListener, Callback<Result<Void>> {
    @Bind(R.id.et_withdraw_fee_text)
    EditText mEtWithdrawFeeText;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.et_withdraw_bank_name)
    EditText mEtWithdrawBankName;
    @Bind(R.id.cb_zhifu)
    CheckBox mCbZhifu;
    @Bind(R.id.cb_weixin)
    CheckBox mCbWeixin;
    @Bind(R.id.et_withdraw_real_name)
    EditText mEtWithdrawRealName;
    @Bind(R.id.et_withdraw_account)
    EditText mEtWithdrawAccount;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.layout_name)
    LinearLayout layout_name;
    @Bind(R.id.layout_card)
    LinearLayout layout_card;
    @Bind(R.id.layout_bank_name)
    LinearLayout mLayoutBankName;
    @Bind(R.id.layout_bank_info)
    LinearLayout layout_bank_info;
    @Bind(R.id.rl_weixin)
    LinearLayout rl_weixin;
    @Bind(R.id.rl_zhifubao)
    LinearLayout rl_zhifubao;
    @Bind(R.id.layout_phone)
    LinearLayout layout_phone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.verify_code_image)
    TextView verify_code_image;
    @Bind(R.id.tv_explain)
    TextView tv_explain;
    @Bind(R.id.layout_pwd)
    LinearLayout layout_pwd;
    /**
     * Balance text passed in through start; it is displayed as given and parsed as a double in
     * commitRequest, so it has to be numeric.
     */
    private String mBalance;
    /**
     * 1 selects balance withdrawal; commitRequest sends requests for 2 (shop) and 3 (agent) as
     * well.
     */
    private int wallet_type = 1;//默认余额提现

    /**
     * The extra keys must match those read in initUI; for example start(ctx, "100.00", 2) opens
     * shop withdrawal showing a 100.00 balance.
     */
    public static void start(Context context, String balance, int wallet_type) {
        Intent intent = new Intent(context, WalletWithDrawActivity.class);
        intent.putExtra("balance", balance);
        intent.putExtra("wallet_type", wallet_type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_withdraw_activity_layout;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    /**
     * Visibility rules apply in order, so the config switches after the wallet_type choice can
     * only hide the WeChat or Alipay rows further, never show them again.
     */
    @Override
    protected void initUI() {
        setToolbar("提现", true);
        mBalance = getIntent().getStringExtra("balance");
        // A missing wallet_type extra falls back to 1, the same as the field's default.
        wallet_type = getIntent().getIntExtra("wallet_type", 1);
        tv_balance.setText(String.format("我的余额：¥%s", mBalance));
        mEtWithdrawFeeText.addTextChangedListener(new StringUtil.DecimalTextWatcher(mEtWithdrawFeeText, 2));
        // The explanation text is replaced only when config is loaded and has a non-empty cash
        // explanation; otherwise the layout's own text stays.
        if (AppConfig.configBean != null && !TextUtils.isEmpty(AppConfig.configBean.getCash_explain())) {
            tv_explain.setText(AppConfig.configBean.getCash_explain());
        }

        // Balance mode hides bank details and shows the password row; shop and agent modes hide
        // both payout rows and the password row and show bank details, so those users never see
        // the checkboxes.
        if (wallet_type == 1) {//余额提现需要验证支付密码
            layout_bank_info.setVisibility(View.GONE);
            layout_pwd.setVisibility(View.VISIBLE);
        } else {//店铺/代理提现
            rl_weixin.setVisibility(View.GONE);
            rl_zhifubao.setVisibility(View.GONE);
            layout_pwd.setVisibility(View.GONE);
            layout_bank_info.setVisibility(View.VISIBLE);
        }
        // A config value of 0 turns that payout option off; with no config loaded both rows keep
        // the visibility set above.
        if (AppConfig.configBean != null && AppConfig.configBean.getCash_ali() == 0) {
            rl_zhifubao.setVisibility(View.GONE);
        }
        if (AppConfig.configBean != null && AppConfig.configBean.getCash_weixin() == 0) {
            rl_weixin.setVisibility(View.GONE);
        }
        // Each bank field the stored profile already has is filled and locked, and empty ones stay
        // editable; for example a name and bank_no with an empty bank_name leave only the bank
        // name field open.
        if (AppConfig.USER.getUser_bank() != null) {
            UserInfo.BankInfo mUserBank = AppConfig.USER.getUser_bank();
            if (!TextUtils.isEmpty(mUserBank.name)) {
                mEtWithdrawRealName.setText(mUserBank.name);
                mEtWithdrawRealName.setEnabled(false);
            }
            if (!TextUtils.isEmpty(mUserBank.bank_name)) {
                mEtWithdrawBankName.setText(mUserBank.bank_name);
                mEtWithdrawBankName.setEnabled(false);
            }
            if (!TextUtils.isEmpty(mUserBank.bank_no)) {
                mEtWithdrawAccount.setText(mUserBank.bank_no);
                mEtWithdrawAccount.setEnabled(false);
            }
        }
    }

    /**
     * The single handler for every clickable view; the view id picks the action.
     */
    @OnClick({R.id.confirm_btn, R.id.tv_history, R.id.tv_pwd, R.id.rl_weixin, R.id.rl_zhifubao, R.id.verify_code_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                commitRequest();
                break;
            case R.id.tv_history:
                WalletWithDrawListActivity.start(this);
                break;
            case R.id.tv_pwd:
                Intent intent = new Intent(this, FindPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_weixin:
                // Clearing both boxes before checking one makes the two rows behave as a radio
                // group: tapping WeChat after Alipay leaves only WeChat checked.
                initCheckedState();
                mCbWeixin.setChecked(true);
                break;
            case R.id.rl_zhifubao:
                initCheckedState();
                mCbZhifu.setChecked(true);
                break;
            case R.id.verify_code_image://验证码
                // A code is sent to the login mobile, so without one the user is offered phone
                // binding instead.
                if (TextUtils.isEmpty(AppConfig.USER.getUser_login())) {
                    showBindPhoneDialog();
                } else {
                    showTipDialog("发送中");
                    // The callback closes the sending tip first, whatever the outcome, and then
                    // reports success or the returned message.
                    UserUtils.getVerifyInfo(AppConfig.USER.getUser_login(), "login", new UserUtils.getLoginListener() {
                        @Override
                        public void load(boolean success, LoginResponse response, String msg) {
                            dismissTipDialog();
                            if (success) {
                                showToastSuccess("验证码已经发送");
                                // The countdown runs on the send-code button; the WeakReference
                                // does not keep the button, and so the activity, alive while the
                                // timer runs.
                                BaseUtils.startTimer(new WeakReference<>(verify_code_image));
                            } else {
                                showToastError(msg);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Checks stop at the first failure with a toast, and only when all pass are the params built
     * and one request chain started; fields a mode does not use go out as empty strings.
     */
    private void commitRequest() {
        String price = mEtWithdrawFeeText.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            showToastError("请输入提现金额");
            return;
        }
        // parseDouble throws NumberFormatException on text that is not a number; values such as 0
        // or 0.00 are refused here.
        if (Double.parseDouble(price) <= 0) {
            showToastError("提现金额大于零");
            return;
        }
        // Example: balance "100.00" and amount "150" give 100.0 < 150.0 and are refused, while an
        // amount of "100", equal to the balance, passes.
        if (Double.parseDouble(mBalance) < Double.parseDouble(price)) {
            showToastError("提现金额大于您的余额");
            return;
        }

        String realName = "";
        String earnings = "";
        String accouont = "";
        String code = "";
        // Shop and agent withdrawals need a bound mobile, a real name, a bank, an account and an
        // SMS code, checked in that order.
        if (wallet_type != 1) {//店铺/代理提现
            if (TextUtils.isEmpty(AppConfig.USER.getUser_login())) {
                showBindPhoneDialog();
                return;
            }
            realName = mEtWithdrawRealName.getText().toString().trim();
            if (TextUtils.isEmpty(realName)) {
                showToastError("请输入真实姓名");
                return;
            }
            earnings = mEtWithdrawBankName.getText().toString().trim();
            if (TextUtils.isEmpty(earnings)) {
                showToastError("请输入与开户行");
                return;
            }
            accouont = mEtWithdrawAccount.getText().toString().trim();
            if (TextUtils.isEmpty(accouont)) {
                showToastError("请输入提现账号");
                return;
            }
            code = etCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToastError("请输入验证码");
                return;
            }
        } else {
            // Balance withdrawals need the payment password and a WeChat or Alipay choice instead;
            // unlike the other fields, the password is not trimmed.
            if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                showToastError("请输入提现密码");
                return;
            }
            if (!hasChecked()) {
                showToastError("请选择你要提现的账户类型！");
                return;
            }
        }

        // type comes from the checkboxes; in shop and agent modes their rows are hidden from
        // initUI on, so neither box gets checked and the bank value is sent.
        Map params = ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"bank_name", earnings},
                {"money", price},
                {"type", getWithDrawType()},
                {"realname", realName},
                {"code", code},
                {"mobile", AppConfig.USER.getUser_login()},
                {"account", accouont}
        });
        // Balance mode runs two calls in sequence: the server checks the MD5 of the password, and
        // only an ok result leads to addApply with the params built above.
        if (wallet_type == 1) {
             ApiClient.getFinanceApi().checkPass(getToken(), MD5Utils.md5(et_pwd.getText().toString()), new Callback<Result<Void>>() {
                 @Override
                public void success(Result<Void> result, Response response) {
                     if (result.isOk()) {
                         showTipDialog("提现中");
                         // params was built before the password check, so edits made while that
                         // check runs are not sent.
                         ApiClient.getFinanceApi().addApply(params, new Callback<Result<Void>>() {
                             @Override
                             public void success(Result<Void> result, Response response) {
                                 dismissTipDialog();
                                 if (result.isOk()) {
                                     showToastSuccess(result.getMessage());
                                     finish();
                                 } else {
                                     showToastError(result.getMessage());
                                     showContent();
                                 }
                             }

                             @Override
                             public void failure(RetrofitError error) {
                                 dismissTipDialog();
                             }
                         });
                     } else {
                         // A wrong password only shows an error; the progress tip opens only after
                         // the check passes, so there is none to close.
                         showToastError("您输入的密码不正确");
                     }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });

        } else if (wallet_type == 2) {
            // Shop and agent use different endpoints with the same params, and both reply to this
            // activity's success and failure.
            showTipDialog("提现中");
            ApiClient.getFinanceApi().addApplyShop(params, this);
        } else if (wallet_type == 3) {
            showTipDialog("提现中");
            ApiClient.getFinanceApi().addApplyAgent(params, this);
        }
    }

    /**
     * Handles the shop and agent replies: an ok result shows the server message and closes the
     * screen, otherwise the message is shown and the form stays open for another try.
     */
    @Override
    public void success(Result<Void> result, Response response) {
        dismissTipDialog();
        if (result.isOk()) {
            showToastSuccess(result.getMessage());
            finish();
        } else {
            showToastError(result.getMessage());
            showContent();
        }
    }

    /**
     * On a network or conversion error only the tip is closed, and the form is left as it was.
     */
    @Override
    public void failure(RetrofitError error) {
        dismissTipDialog();
    }

    /**
     * WeChat is chosen if both boxes are checked, and with no box checked the bank value is used,
     * which is the normal case for shop and agent withdrawals.
     */
    private String getWithDrawType() {
        String type;
        if (mCbWeixin.isChecked()) {
            type = PayType.WXPAY.getValue(); //微信
        } else if (mCbZhifu.isChecked()) {
            type = PayType.ALIPAY.getValue(); // 支付宝
        } else {
            type = PayType.BANK.getValue(); // 银行卡
        }
        return type;
    }

    /**
     * The bank option is not counted, so balance withdrawals must pick WeChat or Alipay.
     */
    private boolean hasChecked() {
        return mCbWeixin.isChecked() || mCbZhifu.isChecked();
    }

    private void initCheckedState() {
        mCbWeixin.setChecked(false);
        mCbZhifu.setChecked(false);
    }

    /**
     * Two actions: cancel only dismisses the dialog, while the bind action dismisses it and opens
     * phone binding with an empty string argument.
     */
    private void showBindPhoneDialog() {
        final WalletWithDrawActivity mActivity = this;
        QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您还没有绑定手机号，请先绑定后再进行提现？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "立即绑定", 2, (dialog, index) -> {
                    dialog.dismiss();
                    BindPhoneActivity.start(mActivity, "");
                });
        messageDialogBuilder.create().show();

    }
}
