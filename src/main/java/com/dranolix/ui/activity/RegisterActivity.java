/*
 * Registers an account with a phone number, an SMS code and a password. Tapping verify_code_image
 * checks the phone and requests a code of type "register". On success, startTimer makes a Timer
 * post a TIMER message every second to handler, which counts total down on the label and
 * re-enables it when the count runs out. Tapping the register button runs CheckInput, which reads
 * phone, code and pwd into the shared fields, and register then sends them with the password
 * hashed. The progress dialog is shown before each request and dismissed in its callback.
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
import com.dranolix.ui.Utils.UserUtils;
import com.dranolix.util.MD5Utils;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    String pwd;
    @Bind(R.id.title)
    CommonTitleBar title;

    @Bind(R.id.verify_code_image)
    TextView verify_code_image;

    @Bind(R.id.user_mobile_text)
    EditText user_mobile_text;
    @Bind(R.id.user_password_text)
    EditText user_password_text;
    @Bind(R.id.verify_code_text)
    EditText verify_code_text;
    Timer timer;
    @Bind(R.id.register_activity_btn)
    Button register_activity_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    protected void initUI() {
        register_activity_btn.setOnClickListener(this);
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        verify_code_image.setOnClickListener(this);
    }

    /**
     * Seconds left in the resend countdown; each tick lowers it by one, and the reset branch
     * restores 59.
     */
    private int total = 59;
    public static int TIMER = 1;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMER) {
                // The binder's unbind sets this field to null, so a late tick returns instead of
                // touching a cleared view.
                if(verify_code_image==null)return;
                if (total <= 0) {
                    total = 59;
                    verify_code_image.setEnabled(true);
                    verify_code_image.setTextColor(getResources().getColor(R.color.white));
                    verify_code_image.setText("重新发送");
                    timer.cancel();
                } else {
                    verify_code_image.setEnabled(false);
                    verify_code_image.setTextColor(getResources().getColor(R.color.hint_color));
                    total--;
                    verify_code_image.setText(total + "秒后重试");

                }
            }
        }
    };
    private String phone;
    private String verity;
    private String code;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_activity_btn:
                register();
                break;
            case R.id.verify_code_image:
                getVertifyCode();
                break;
        }
    }

    private void getVertifyCode() {
        phone = user_mobile_text.getText().toString();
        // Any text of 11 or more characters passes; shorter or empty input stops here with a toast
        // and sends no request.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showToastError("请输入正确的手机号码");
            return;
        }
        stratNetWork();
    }

    private void stratNetWork() {
        getProgressDialog().show();
        UserUtils.getVerifyInfo(phone, "register", new UserUtils.getLoginListener() {
            @Override
            public void load(boolean isOk, LoginResponse userInfo, String errorMsg) {
                if (isOk) {
                    showToastSuccess("验证码已经发送");
                    startTimer();
                    verity = userInfo.getLoginInfo().getCode();
                } else {
                    showToastError(errorMsg);
                }
                dismissProgressDialog();
            }
        });
    }

    private void startTimer() {
        timer = new Timer();
        // The first run comes after one second and then repeats every second; the task only posts
        // a message and leaves every view change to the handler.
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
        // Stops the ticks so no further message reaches the handler after the activity is
        // destroyed.
        if (timer != null)
            timer.cancel();
    }

    public void register() {
            if (CheckInput()) {
            getProgressDialog().show();
            // Sends the MD5 of the trimmed password, together with the phone and the typed code
            // that CheckInput just stored.
            UserUtils.getRegisterInfo(phone, MD5Utils.md5(pwd), code, new UserUtils.getRegisterListener() {
                @Override
                public void load(boolean isOk, LoginResponse userInfo, String errorMsg) {
                    if (isOk) {
                        showToastSuccess("注册成功!");
                        finish();
                    } else {
                        showToastError(errorMsg);
                    }
                    dismissProgressDialog();
                }
            });
        }

    }

    /**
     * Checks the phone, then the code, then the password, stopping at the first failure with a
     * toast. As a side effect it fills the phone, code and pwd fields that register sends.
     */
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
        pwd = user_password_text.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToastError("密码不能为空");
            return false;
        }
        // Only the password is trimmed. A 5-character "abc12" is rejected and "abc123" passes.
        if (pwd.length() <= 5) {
            showToastError("密码不能少于6位");
            return false;
        }
        return true;
    }
}
