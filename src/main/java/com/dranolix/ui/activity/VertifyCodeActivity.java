/*
 * Logs a user in with a phone number and an SMS code. onCreate sets the layout and binds the views
 * itself, then wires the title's back action, the resend label and the login button. Tapping the
 * resend label checks the phone and requests a code of type "login". On success, a Timer posts
 * TIMER messages every second and handler runs the same 59-step countdown as the registration
 * screen. Tapping the login button validates the phone and code; on success it stores the token,
 * posts a sticky LOGIN_SUCCESS event and moves to HomeActivity.
 */
package com.dranolix.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.LoginResponse;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.event.UIEvent;
import com.dranolix.global.BaseApp;
import com.dranolix.ui.Utils.UserUtils;
import com.dranolix.util.ActivitysManager;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class VertifyCodeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.user_mobile_text)
    EditText user_mobile_text;
    @Bind(R.id.verify_code_text)
    EditText verify_code_text;
    @Bind(R.id.verify_code_image)
    TextView verify_code_image;
    @Bind(R.id.code_verify_btn)
    Button code_verify_btn;
    Timer timer;
    private String phone;
    private String code;
    private String verity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_verify_activity);
        // Binding must come after setContentView so the views exist, and before initView and
        // initEvent, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initEvent() {
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        verify_code_image.setOnClickListener(this);
        code_verify_btn.setOnClickListener(this);
    }

    private void initView() {
        title.setTitleText("验证码登录");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_verify_btn:
                Login();
                break;
            case R.id.verify_code_image:
                getVertifyCode();
                break;
        }
    }

    private void Login() {
        if (CheckInput()) {
            getProgressDialog().show();
            // Sends the phone and code that CheckInput just stored in the fields.
            UserUtils.getVerifylogin(phone, code, new UserUtils.getRegisterListener() {
                @Override
                public void load(boolean isOk, LoginResponse userInfo, String errorMsg) {
                    if (isOk) {
                        // Saves the phone, an empty string as the second value and the token taken
                        // from the response.
                        BaseApp.saveUserInfo(phone, "", userInfo.getLoginInfo().getToken());
                        // A sticky post stays with EventBus, so subscribers that register after
                        // this call still receive it.
                        EventBus.getDefault().postSticky(new UIEvent(UIEvent.LOGIN_SUCCESS));
                        // killAllActivity is called before HomeActivity.start, and this activity's
                        // context is still the one used for the start.
                        ActivitysManager.getInstance().killAllActivity();
                        HomeActivity.start(VertifyCodeActivity.this);


                    } else {
                        showToastError(errorMsg);
                    }
                    // Runs in both branches, so the dialog shown before the request is closed
                    // whether login succeeds or fails.
                    dismissProgressDialog();
                }
            });
        }

    }

    /**
     * The phone must be 11 or more characters and the code non-empty; neither is trimmed. The
     * first failure shows a toast and returns false.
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
        return true;

    }

    private void getVertifyCode() {
        phone = user_mobile_text.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            showToastError("请输入正确的手机号码");
            return;
        }
        stratNetWork();
    }

    private void stratNetWork() {
        getProgressDialog().show();
        UserUtils.getVerifyInfo(phone, "login", new UserUtils.getLoginListener() {
            @Override
            public void load(boolean isOk, LoginResponse userInfo, String errorMsg) {
                if (isOk) {
                    showToastError("验证码已经发送");
                    startTimer();
                    verity = userInfo.getLoginInfo().getCode();

                } else {
                    showToastError(errorMsg);
                }
                dismissProgressDialog();
            }
        });
    }

    /**
     * Seconds left before a resend is allowed; every tick shares it, and it is reset to 59 when
     * the countdown ends.
     */
    private int total = 59;
    public static int TIMER = 1;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: the first tick shows 58 seconds. The tick after the one that showed 0 finds
            // total at 0, re-enables the label, restores 59 and cancels the timer.
            if (msg.what == TIMER) {
                if (total <= 0) {
                    total = 59;
                    verify_code_image.setEnabled(true);
                    verify_code_image.setTextColor(getResources().getColor(R.color.white));
                    verify_code_image.setText("重新发送");
                    timer.cancel();
                }
                else {
                    verify_code_image.setEnabled(false);
                    verify_code_image.setTextColor(getResources().getColor(R.color.hint_color));
                    total--;
                    verify_code_image.setText(total + "秒后重试");

                }
            }
        }
    };

    private void startTimer() {
        timer = new Timer();
        // Starts one second after the code is sent and repeats every second. run executes on the
        // Timer's thread and only posts to handler, which handles messages on the thread that
        // created the activity.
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
        // Stops further ticks once the activity is destroyed.
        if (timer != null)
            timer.cancel();
    }
}
