/*
 * Lets the user reset a password with an SMS verification code. Tapping the code button validates
 * the phone number and requests a code through UserUtils.getVerifyInfo. On success, a Timer posts
 * one message per second to a Handler that counts the button down and then re-enables it. The
 * next-step button runs CheckInput, which fills the phone, code and pwd fields, then sends the MD5
 * of the password with UserUtils.forgetPwd; on success it saves the credentials and closes the
 * screen. The timer is created in startTimer and cancelled either by the handler when the count
 * ends or by onDestroy.
 */
package com.dranolix.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.LoginResponse;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.ui.Utils.UserUtils;
import com.dranolix.ui.activity.mine.BindPhoneActivity;
import com.dranolix.util.MD5Utils;
import com.dranolix.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class FindPassWordActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.next_step_btn)
    Button next_step_btn;
    public static int TIMER = 1;
    Timer timer;

    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.verify_code_image)
    TextView verify_code_image;
    @Bind(R.id.user_mobile_text)
    TextView user_mobile_text;
    @Bind(R.id.user_password_text)
    EditText user_password_text;
    @Bind(R.id.verify_code_text)
    EditText verify_code_text;

    /**
     * Seconds left in the countdown. The handler decrements it before display, so the first tick
     * shows 58 and the 59th shows 0; the 60th tick resets it to 59 and re-enables the button.
     */
    private int total = 59;
    private String verity;
    private String phone;
    private String code;
    String pwd;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == TIMER) {
                // The field is null once unbind has run, so ticks that arrive late are ignored.
                if (verify_code_image == null) return;
                if (total <= 0) {
                    total = 59;
                    verify_code_image.setEnabled(true);
                    verify_code_image.setTextColor(getResources().getColor(R.color.white));
                    verify_code_image.setText("重新发送");
                    timer.cancel();
                } else {
                    verify_code_image.setEnabled(false);
                    verify_code_image.setTextColor(getResources().getColor(R.color.hint_color));
                    verify_code_image.setText((--total) + "秒后重试");
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.find_password_activity;
    }

    @Override
    protected void initUI() {
        // Prefills the logged-in user's number. Without a user or login name, the field stays
        // empty and shows a hint; in either case, tapping it opens the phone-binding screen.
        if (AppConfig.USER == null || TextUtils.isEmpty(AppConfig.USER.getUser_login())) {
            user_mobile_text.setHint("点击绑定手机号");
        } else {
            user_mobile_text.setText(AppConfig.USER.getUser_login());
        }
        user_mobile_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindPhoneActivity.start(FindPassWordActivity.this, "");
            }
        });
        initView();
        initEvent();
    }

    private void initEvent() {
        next_step_btn.setOnClickListener(this);
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        verify_code_image.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verify_code_image:
                //验证码
                getVertifyCode();
                break;
            case R.id.next_step_btn:
                // 下一步
                register();
                break;
        }
    }

    private void getVertifyCode() {
        phone = user_mobile_text.getText().toString();
        // Entries shorter than 11 characters, such as a 10-digit number, are rejected; longer
        // entries pass this check.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showErrorView();
            showToastError("请输入正确的手机号码");
            return;
        } else {
            stratNetWork();
        }
    }

    private void stratNetWork() {
        getProgressDialog().show();
        UserUtils.getVerifyInfo(phone, "forgotten",
                new UserUtils.getLoginListener() {

                    @Override
                    public void load(boolean success, LoginResponse loginResp,
                                     String message) {
                        if (success) {
                            showToastSuccess("验证码已经发送");
                            startTimer();
                            // Keeps the code that the server returned in the verification
                            // response.
                            verity = loginResp.getLoginInfo().getCode();
                        } else {
                            ToastUtil.show(message);
                        }
                        dismissProgressDialog();
                    }
                });
    }

    private void initView() {
    }

    private void startTimer() {
        // A new Timer is made for each successful request; its first tick comes after 1000 ms and
        // the rest follow every 1000 ms.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TIMER);
            }
        }, 1000, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks so no messages are posted for a destroyed activity.
        if (timer != null) timer.cancel();
    }

    //重置密码
    public void register() {
        // CheckInput must run first, because it assigns the phone, code and pwd that the request
        // and the success branch read.
        if (CheckInput()) {
            getProgressDialog().show();
            UserUtils.forgetPwd(phone, MD5Utils.md5(pwd), code,
                    new UserUtils.getRegisterListener() {

                        @Override
                        public void load(boolean success,
                                         LoginResponse loginResp, String message) {
                            if (success) {
                                // Stores the phone and the same MD5 hash that was sent, together
                                // with the current token, before the screen closes.
                                BaseApp.saveUserInfo(phone, MD5Utils.md5(pwd), getToken());
                                showToastSuccess("密码设置成功！");
                                finish();
                            } else {
                                showToastError(message);
                            }
                            // Reached on both branches, so the dialog shown before the request is
                            // closed whatever the outcome.
                            dismissProgressDialog();
                        }
                    });
        }
    }

    private boolean CheckInput() {
        phone = user_mobile_text.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showToastError("请输入正确的手机号码");
            return false;
        }
        code = verify_code_text.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToastError("请输入验证码");
            return false;
        }
        // The password is trimmed before it is checked and must have at least 6 characters:
        // "12345" fails the length test, while "123456" passes.
        pwd = user_password_text.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToastError("密码不能为空");
            return false;
        } else if (pwd.length() <= 5) {
            showToastError("密码不能少于6位");
            return false;
        }
        return true;
    }
}
