/*
 * Edits the user's nickname on its own screen: the field starts from the nickname extra, a clear
 * button shows while there is text, and save sends the trimmed name to the server. When the server
 * accepts it, the screen returns result code 1000 with the name under the same extra key, which
 * PersonalInformationActivity shows, posts a sticky refresh event and closes.
 */
package com.dranolix.ui.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.event.UIEvent;
import com.dranolix.network.ApiClient;
import com.dranolix.util.PrefereUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PersonalInformationSingleDataActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.single_data_edit_text)
    EditText single_data_edit_text;
    @Bind(R.id.single_data_delete)
    LinearLayout single_data_delete;
    @Bind(R.id.single_data_save_btn)
    Button single_data_save_btn;


    @Override
    protected int getLayoutId() {
        return R.layout.personal_information_single_data_acticity;
    }


    @Override
    protected boolean hasToolBar() {
        return true;
    }


    @Override
    protected void initUI() {
        // initData runs before initEvent, so the prefilled text is set before the watcher is
        // attached and does not change the clear button's visibility.
        setToolbar("昵称", true);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {
        single_data_edit_text.addTextChangedListener(textWatch);
        single_data_delete.setOnClickListener(this);
        single_data_save_btn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        single_data_edit_text.setText(getIntent().getStringExtra("nickname"));
    }

    /**
     * 内容监听
     */
    TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the clear button whenever the field holds at least one character, spaces
            // included, and hides it when the field is empty.
            if (s.toString().length() > 0) {
                single_data_delete.setVisibility(View.VISIBLE);
            } else {
                single_data_delete.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.single_data_delete:
                // Clearing the text fires the watcher, which hides the clear button.
                single_data_edit_text.setText("");
                break;
            case R.id.single_data_save_btn:
                saveNickName();
                break;
        }
    }

    private void saveNickName() {
        // Trimming makes a name of only spaces count as empty, so it is rejected before any
        // request.
        final String nickname = single_data_edit_text.getText().toString().trim();
        if (nickname == null || nickname.equals("")) {
            showToastError("昵称不能为空");
            return;
        } else {
            getProgressDialog().show();
            // The token is read from preferences here.
            ApiClient.getUserApi().setUserNickName(PrefereUtils.getInstance().getToken(), nickname, new Callback<Result<Void>>() {
                @Override
                public void success(Result<Void> voidResult, Response response) {
                    if (voidResult.isOk()) {
                        Intent intent = new Intent(PersonalInformationSingleDataActivity.this, PersonalInformationActivity
                            .class);
                        intent.putExtra("nickname", nickname);
                        // Result code 1000 is what PersonalInformationActivity matches in
                        // onActivityResult; the extra key nickname is shared with the starting
                        // intent.
                        setResult(1000, intent);
                        // The sticky event is posted before finish and is the same event the
                        // avatar and banner saves post.
                        EventBus.getDefault().postSticky(new UIEvent(UIEvent.REFRESH_USER_INFO));
                        finish();
                    } else {
                        // When the server refuses the name, the screen stays open with the
                        // server's message so the user can try again.
                        showToastError(voidResult.getMessage());
                    }
                    dismissProgressDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failed request only closes the progress dialog; the screen stays open with
                    // the typed name.
                    dismissProgressDialog();
                }
            });
        }

    }


    private void initView() {


    }

}
