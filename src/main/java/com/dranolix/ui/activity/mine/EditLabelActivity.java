/*
 * Lets the user edit the shop's label text and saves it to the server. start passes the current
 * label, and initUI fills the input with it only when it is non-empty. On save the input is
 * normalised and checked, then sent as a single field through updateShopInfo. updateShopInfo shows
 * progress and, on success, shows a toast and finishes. The screen is opened with startActivity,
 * so no result goes back to the caller.
 */
package com.dranolix.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;

public class EditLabelActivity extends BaseActivity {

    @Bind(R.id.et_label)
    EditText et_label;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_label;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    public static void start(Activity activity, String label) {
        Intent intent = new Intent(activity, EditLabelActivity.class);
        intent.putExtra("label", label);
        activity.startActivity(intent);
    }

    @Override
    protected void initUI() {
        setToolbar("编辑标签", true);

        String label = getIntent().getStringExtra("label");
        if (!TextUtils.isEmpty(label)) {
            et_label.setText(label);
        }
    }

    @OnClick(R.id.bt_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_save) {
            // ASCII commas become full-width commas, so "a,b" is sent as "a，b". The text is not
            // trimmed, so only a truly empty field fails the check below.
            String label = et_label.getText().toString().replaceAll(",", "，");
            if (TextUtils.isEmpty(label)) {
                showToastError("请至少输入一个标签");
                return;
            }
            // A one-row table with the server field "label" is turned into a request map by
            // ApiClient.toMap.
            updateShopInfo(new String[][]{{"label", label}});
        }
    }

    /**
     * Only the success callback is overridden here. On success the screen closes, so the user sees
     * the toast after returning to the previous screen.
     */
    private void updateShopInfo(String[][] list) {
        showProgress();
        ApiClient.getShopApi().updateShopInfo(getToken(), ApiClient.toMap(list), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                showToastSuccess("设置成功");
                finish();
            }
        });
    }
}
