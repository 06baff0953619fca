/*
 * Lets the user edit the shop's introduction text and saves it to the server. start passes the
 * current text under the "label" key, and initUI fills the input with it when it is non-empty. On
 * save, ASCII commas are swapped for full-width ones and empty input is rejected. The text is then
 * sent as the "introduce" field. On success a toast is shown and the screen finishes.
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

public class EditShopDesActivity extends BaseActivity {

    @Bind(R.id.et_desc)
    EditText et_desc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_des;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    /**
     * The description travels under the intent key "label", and initUI reads it back under that
     * same key.
     */
    public static void start(Activity activity, String label) {
        Intent intent = new Intent(activity, EditShopDesActivity.class);
        intent.putExtra("label", label);
        activity.startActivity(intent);
    }

    @Override
    protected void initUI() {
        setToolbar("编辑店铺简介", true);

        String label = getIntent().getStringExtra("label");
        if (!TextUtils.isEmpty(label)) {
            et_desc.setText(label);
        }
    }

    @OnClick(R.id.bt_save)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_save) {
            // Commas are replaced as in the label editor, so "a,b" becomes "a，b". There is no
            // trimming, so only a zero-length value is refused.
            String label = et_desc.getText().toString().replaceAll(",", "，");
            if (TextUtils.isEmpty(label)) {
                showToastError("请输入店铺简介");
                return;
            }
            // Sends a single field named "introduce". ApiClient.toMap turns this one-row table
            // into the request map.
            updateShopInfo(new String[][]{{"introduce", label}});
        }
    }

    /**
     * Shows progress, then sends the update with the user token. Only success is handled here: it
     * shows a toast and closes the screen.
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
