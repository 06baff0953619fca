/*
 * Lets the user attach a phone number to the account, or change it when AppConfig.USER already has
 * one. initUI picks the mode from that shared user object: with a number, it fills and locks the
 * old-number field and shows the new-number section; without one, it hides that section. Each
 * code-request view calls getCode for its own number field. The bind button calls editPhone or
 * bindPhone using the same test, and on success both update AppConfig.USER and close the screen.
 */
package com.dranolix.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.CommonBean;
import com.dranolix.bean.LoginResponse;
import com.dranolix.global.AppConfig;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.Utils.UserUtils;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.ref.WeakReference;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.verify_code_image)
    TextView tvCode;
    @Bind(R.id.bt_bind)
    Button bt_bind;
    @Bind(R.id.layout_new_phone)
    LinearLayout layout_new_phone;
    @Bind(R.id.et_new_phone)
    EditText etNewPhone;
    @Bind(R.id.et_new_code)
    EditText etNewCode;
    @Bind(R.id.verify_new_code_image)
    TextView tvNewCode;
    /**
     * Mode taken from the "type" extra. Only "login" changes behaviour: in that case back
     * navigation and a successful bind both go on to HomeActivity.
     */
    private String type;
    public static void start(Context mContext, String type) {
        Intent mIntent = new Intent(mContext, BindPhoneActivity.class);
        mIntent.putExtra("type", type);
        mContext.startActivity(mIntent);
    }
    /**
     * Loading dialog shown while a verification code is requested; built once in initUI and
     * dismissed in the getCode callback.
     */
    private QMUITipDialog tipDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        setToolbar("绑定手机号", true);
        type = getIntent().getStringExtra("type");
        // For "login", the toolbar navigation click is replaced so it opens HomeActivity and then
        // finishes.
        if (type.equals("login"))
            mToolbar.setNavigationOnClickListener(v -> {
                HomeActivity.start(this);
                finish();
            });
       tipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("发送中").create();
        // A non-empty user_login counts as an already bound number; onViewClicked repeats this
        // test to choose between editPhone and bindPhone.
        if (AppConfig.USER!=null&&!TextUtils.isEmpty(AppConfig.USER.getUser_login())){
            etPhone.setText(AppConfig.USER.getUser_login());
            // The current number is shown but cannot be edited by the user, so editPhone sends the
            // stored number as the old phone.
            etPhone.setEnabled(false);
            layout_new_phone.setVisibility(View.VISIBLE);
            setToolbar("更改手机号", true);
            bt_bind.setText("更改");
        }else{
            layout_new_phone.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the phone and then the code, stopping at the first empty one with a toast, and posts
     * both with the user token.
     */
    private void bindPhone() {
        final String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        final String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        RetrofitClient.getInstance().createApi().bindPhone(getToken(), phone, code).compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<CommonBean>(this) {
                    @Override
                    protected void onHandleSuccess(CommonBean bean) {
                        // The local user gets the number just bound, so the next visit to this
                        // screen opens in change mode. This step is skipped when no user is
                        // loaded.
                        if (AppConfig.USER!=null)
                        AppConfig.USER.setUser_login(phone);
                        ToastUtil.show("绑定成功");
                        if (type.equals("login"))
                            HomeActivity.start(BindPhoneActivity.this);
                        finish();
                    }
                });
    }
    /**
     * Requires the old number, old code, new number and new code in that order, toasting at the
     * first empty one. All four go out together in one editPhone request.
     */
    private void editPhone() {
        final String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入原手机号");
            return;
        }
        final String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        final String newPhone = etNewPhone.getText().toString();
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtil.show("请输入新手机号");
            return;
        }
        final String newCode = etNewCode.getText().toString();
        if (TextUtils.isEmpty(newCode)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        RetrofitClient.getInstance().createApi().editPhone(getToken(), phone, code,newPhone,newCode).compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<CommonBean>(this) {
                    @Override
                    protected void onHandleSuccess(CommonBean bean) {
                        // newPhone, not the old number, becomes the user's login.
                        if (AppConfig.USER!=null)
                            AppConfig.USER.setUser_login(newPhone);
                        ToastUtil.show("更改成功");
                        finish();
                    }
                });
    }
    /**
     * Shared by both code-request views. et is the number field to read, and tv is the view that
     * BaseUtils.startTimer counts down once the code is sent, held through a WeakReference. The
     * request always uses the "login" purpose.
     */
    private void getCode(EditText et,TextView tv) {
        String number = et.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        tipDialog.show();
        UserUtils.getVerifyInfo(number, "login", new UserUtils.getLoginListener() {
            @Override
            public void load(boolean b, LoginResponse loginResponse, String message) {
                // The dialog is dismissed before the result is checked, so it also closes on
                // failure.
                tipDialog.dismiss();
                if (b) {
                    showToastSuccess("验证码已经发送");
                    BaseUtils.startTimer(new WeakReference<>(tv));
                } else {
                    showToastError(message);
                }
            }
        });
    }
    @OnClick({R.id.verify_code_image, R.id.bt_bind,R.id.verify_new_code_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_code_image:
                getCode(etPhone,tvCode);
                break;
            case R.id.bt_bind:
                if (AppConfig.USER!=null&&!TextUtils.isEmpty(AppConfig.USER.getUser_login()))
                    editPhone();
                else
                    bindPhone();
                break;
            case R.id.verify_new_code_image:
                getCode(etNewPhone,tvNewCode);
                break;
        }
    }
}
