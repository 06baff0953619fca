/*
 * Screen where the user edits one text value and returns it to the screen that opened it. start
 * puts a title and initial text into the intent and opens the screen for a result. initUI shows
 * both, and the TextWatcher callback hides or shows the clear icon as the text changes. Submit
 * trims the input and rejects an empty value with a toast. Otherwise it returns RESULT_OK with the
 * text under "msg" and finishes.
 */
package com.dranolix.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;

public class EditActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.titlebar)
    CommonTitleBar mTitlebar;
    @Bind(R.id.edit_msg)
    EditText mEditMsg;
    @Bind(R.id.edit_delete_img)
    ImageView mEditDeleteImg;

    @Override
    protected int getLayoutId() {
        return R.layout.common_edit_activity;
    }

    /**
     * The hint argument is stored under "msg" and becomes the field's starting text, not a
     * placeholder. The caller gets the edited value back in onActivityResult under the same
     * requestCode.
     */
    public static void start(Activity activity, String text, String hint, int requestCode) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("title", text);
        intent.putExtra("msg", hint);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initUI() {
        // The watcher is registered before setText below, so the initial text also fires
        // onTextChanged and the clear icon is shown whenever that text is non-empty.
        mEditMsg.addTextChangedListener(this);
        mTitlebar.setLeftTextClickListener(this);
        mTitlebar.setTitleText(getIntent().getStringExtra("title"));
        mEditMsg.setText(getIntent().getStringExtra("msg"));
    }

    @OnClick({R.id.edit_delete_img, R.id.edit_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_delete_img:
                mEditMsg.setText("");
                break;
            case R.id.edit_submit:
                // Trimming means whitespace-only input such as "   " becomes "" and is rejected by
                // the check below.
                String msg = mEditMsg.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    showToastError("请填写信息！");
                    return;
                }

                Intent intent = new Intent();
                // The result uses the same "msg" key that start used for the input, so callers
                // read one key in both directions.
                intent.putExtra("msg", msg);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text of length at least 1 shows the clear icon. Clearing the field through the icon
        // sets the length to 0, which hides it again.
        if (s.toString().length() > 0) {
            mEditDeleteImg.setVisibility(View.VISIBLE);
        } else {
            mEditDeleteImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
