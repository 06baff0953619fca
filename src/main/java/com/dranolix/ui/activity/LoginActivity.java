/*
 * Runs the login screen. Setup fills in the last phone and password from preferences, builds a
 * loading dialog and, if no background image is cached, requests one and caches it. Clicks go
 * through onClick to phone-and-password login, WeChat login, registration or the agreement page.
 * Phone login checks that both fields are non-empty, sends the phone with an MD5 of the password,
 * then stores the user, posts a sticky LOGIN_SUCCESS event and closes. WeChat login first gets the
 * profile through UMShareAPI, then posts its ids to the server and may offer phone binding.
 */
package com.dranolix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.LoginInfo;
import com.dranolix.bean.LoginResponse;
import com.dranolix.bean.goods.IndexIcon;
import com.dranolix.event.UIEvent;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.Utils.UserUtils;
import com.dranolix.ui.activity.mine.BindPhoneActivity;
import com.dranolix.util.ACache;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.MD5Utils;
import com.dranolix.util.PrefereUtils;
import com.dranolix.util.StatusBarUtil;
import com.dranolix.util.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.login_activity_btn)
    Button login_activity_btn;
    @Bind(R.id.find_password_text)
    TextView find_password_text;
    @Bind(R.id.register_text)
    TextView register_text;

    @Bind(R.id.wx_login)
    LinearLayout wx_login;
    @Bind(R.id.user_name_text)
    TextView user_name_text;
    @Bind(R.id.user_password_text)
    TextView user_password_text;
    @Bind(R.id.ll_phone_login)
    LinearLayout ll_phone_login;
    @Bind(R.id.cb_agreement)
    CheckBox cb_agreement;

    String phoneRegex = "^1[345789]\\d{9}$";
    /**
     * Built in initView, so loginWithWeixin must not run before initUI; onError and onCancel
     * dismiss it, otherwise wxLogin's success handler does.
     */
    QMUITipDialog tipDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initUI() {

        StatusBarUtil.Companion.setPaddingSmart(this, findViewById(R.id.root));
        // When BaseUtils.isSingleActivity is true, HomeActivity is started before finishing so
        // closing login still leaves a screen to return to.
        findViewById(R.id.img_back).setOnClickListener(view -> {
            if (BaseUtils.isSingleActivity(LoginActivity.this)) {
                HomeActivity.start(LoginActivity.this);
            }
            finish();
        });
        // The views are bound by this point, so the background, field values and listeners can be
        // set up in this order.
        showLoginBg();
        initView();
        initEvent();
    }

    private void showLoginBg() {
        // The key "login_bg" is the same one passed to BaseUtils.saveBitmap below, so a fetched
        // image is found here on the next visit.
        Bitmap bitmap = ACache.get(this).getAsBitmap("login_bg");
        if (bitmap == null) {
            ApiClient.getHomeApi().getIndexIcon(new ApiCallback<IndexIcon>() {
                @Override
                public void onApiSuccess(IndexIcon icon) {
                    BaseUtils.saveBitmap(LoginActivity.this, "login_bg", AppConfig.getImageUrl(icon.getLogin_bg()));
                }
            });
        }
        // Runs straight away, without waiting for the image request, whether or not one was
        // started.
        showContent();
    }

    @Override
    protected void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.scroll_view));
    }

    private void initEvent() {
        login_activity_btn.setOnClickListener(this);
        find_password_text.setOnClickListener(this);
        register_text.setOnClickListener(this);
        wx_login.setOnClickListener(this);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
    }

    private void initView() {
        // The phone-login row shows only when AppConfig.OPEN equals 1; any other value hides it.
        if (AppConfig.OPEN == 1) {
            ll_phone_login.setVisibility(View.VISIBLE);
        } else {
            ll_phone_login.setVisibility(View.GONE);
        }
        // Fields are pre-filled from saved preferences, so a returning user can log in with one
        // tap.
        user_name_text.setText(PrefereUtils.getInstance().getLastPhone());
        user_password_text.setText(PrefereUtils.getInstance().getPassword());
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("登录中")
                .create();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.login_activity_btn:
                login();
                break;
            case R.id.find_password_text:
                loginWithWeixin();
                break;
            case R.id.register_text:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.wx_login:


                // WeChat login starts only with the agreement box ticked; otherwise a toast asks
                // the user to agree first.
                if (cb_agreement.isChecked()){
                    loginWithWeixin();
                } else {

                    showToastError("请先同意用户协议");
                }

                break;
            case R.id.tv_user_agreement:
                // The agreement page URL comes from AppConfig.configBean, which must already be
                // loaded or this call has nothing to open.
                WebPageActivity.start(this, AppConfig.configBean.getYinsi_xieyi(), "用户协议");
                break;
        }
    }

    private void loginWithWeixin() {
        // Shown before authorisation; after onComplete it stays up until the server call in
        // wxLogin succeeds.
        tipDialog.show();
        UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {


                // Map.get gives null for an absent key, so a missing field reaches wxLogin as
                // null.
                String avatar_url = map.get("profile_image_url");
                String nickname = map.get("screen_name");
                String unionid = map.get("unionid");
                String openId = map.get("openid");
                // only the keys are logged, the values carry access tokens
                Log.e("gy", "这是什么：" + map.keySet().toString());

                wxLogin(openId, unionid, avatar_url, nickname);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.show("登录失败");
                tipDialog.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.show("取消登录");
                tipDialog.dismiss();
            }
        });
    }

    /**
     * Sends the WeChat ids and profile to the server; only the success path is handled here, in
     * onHandleSuccess.
     */
    private void wxLogin(String openId, String unionid, String avatar_url, String nickname) {

        /**
         * openid  unionid head_img nickname
         */
        RetrofitClient.getInstance().createApi().wxLogin(openId, unionid, avatar_url, nickname)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<LoginInfo>(this) {
                    @Override
                    protected void onHandleSuccess(LoginInfo loginInfo) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        // Stores the uid with an empty second value and the token, whereas phone
                        // login stores the phone and the hashed password.
                        BaseApp.saveUserInfo(loginInfo.getUid(), "", loginInfo.getToken());
                        // Posted sticky so that a subscriber registering after this point still
                        // receives the login event.
                        EventBus.getDefault().postSticky(new UIEvent(UIEvent.LOGIN_SUCCESS));
                        // Any value other than 1 is treated as unbound and leads to the binding
                        // prompt.
                        if (loginInfo.getIs_binding() == 1) {
                            /**
                             * 是否已绑定 0=否,1=是
                             */
                            HomeActivity.start(LoginActivity.this);
                            finish();
                        } else {
                            // Not cancelable, so the user must choose one of the two actions; both
                            // show a success toast and close login.
                            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(LoginActivity.this)
                                    .setTitle("温馨提示")
                                    .setMessage("为了您的账号安全，请先绑定手机号")
                                    .setCancelable(false)
                                    .addAction("暂不绑定", (dialog, index) -> {
                                        ToastUtil.show("登录成功");
                                        dialog.dismiss();
                                        HomeActivity.start(LoginActivity.this);
                                        finish();
                                    })
                                    .addAction(0,
                                            "立即绑定",
                                            2,
                                            (dialog, index) -> {
                                                ToastUtil.show("登录成功");
                                                dialog.dismiss();
                                                // Passes "login" so BindPhoneActivity can tell it
                                                // was opened from this flow.
                                                BindPhoneActivity.start(LoginActivity.this, "login");
                                                finish();
                                            });
                            builder.create().show();
                        }

                    }
                });

    }

    /**
     * 登陆
     */
    public void login() {
        final String phone = user_name_text.getText().toString();
        String pwd = user_password_text.getText().toString();

        // The phone is checked first, so if both fields are empty only the phone message appears.
        if (!checkPhone(phone))
            return;
        if (!checkPwd(pwd))
            return;

        // Dismissed at the end of the callback in both the success and the failure branch.
        getProgressDialog().show();
        // Only the MD5 of the password is sent; the same hash is worked out again below for
        // storage.
        UserUtils.getLoginInfo(phone, MD5Utils.md5(pwd), new UserUtils.getLoginListener() {
            @Override
            public void load(boolean isSuccess, LoginResponse loginResponse, String errorMsg) {
                if (isSuccess) {
                    // Saves the phone, the hashed password and the returned token as the logged-in
                    // user.
                    BaseApp.saveUserInfo(phone, MD5Utils.md5(pwd), loginResponse.getLoginInfo().getToken());
                    EventBus.getDefault().postSticky(new UIEvent(UIEvent.LOGIN_SUCCESS));
                    if (BaseUtils.isSingleActivity(LoginActivity.this)) {
                        HomeActivity.start(LoginActivity.this);
                    }
                    finish();
                } else {
                    showToastError(errorMsg);
                }
                dismissProgressDialog();
            }
        });

    }

    /**
     * Only emptiness is checked; TextUtils.isEmpty is true for null or length 0, so any non-empty
     * text such as "123" passes.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToastError("手机号不能为空");
            return false;
        }
        return true;
    }

    /**
     * Like checkPhone, this only rejects null or empty input; length and content are not checked.
     */
    public boolean checkPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            showToastError("密码不能为空");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // When the check passes, HomeActivity is opened and the key is consumed without calling
        // finish, so the system's default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BaseUtils.isSingleActivity(LoginActivity.this)) {
                HomeActivity.start(LoginActivity.this);
                return true;
            }
        }

        // Other keys, and back when the check fails, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
