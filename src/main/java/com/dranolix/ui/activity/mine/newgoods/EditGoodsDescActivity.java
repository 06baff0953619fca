package com.dranolix.ui.activity.mine.newgoods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;

/**
 * Edits the goods description for UpLoadGoodsActivity: opens with the current text and, on save,
 * returns RESULT_OK with the new text under "desc" (request code REQUEST_CODE). Nothing is sent to
 * the server here; the upload screen sends it with the goods.
 */
public class EditGoodsDescActivity extends BaseActivity {

    /**
     * Callers match this in onActivityResult. It must differ from the caller's other request
     * codes.
     */
    public static final int REQUEST_CODE = 0x1015;

    private EditText et_desc;

    public static void start(Activity activity, String desc) {
        Intent intent = new Intent(activity, EditGoodsDescActivity.class);
        intent.putExtra("desc", desc);
        // Needs an Activity, because the result comes back through startActivityForResult.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Same form as the shop description (EditShopDesActivity): a text field and a save button.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_des;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        setToolbar("商品描述", true);
        et_desc = findViewById(R.id.et_desc);
        String desc = getIntent().getStringExtra("desc");
        // A null extra leaves the field empty. Otherwise the cursor goes to the end of the
        // existing text.
        if (desc != null) {
            et_desc.setText(desc);
            et_desc.setSelection(desc.length());
        }
        findViewById(R.id.bt_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The text is trimmed, so input of only whitespace comes back as an empty string.
                data.putExtra("desc", et_desc.getText().toString().trim());
                setResult(RESULT_OK, data);
                // Leaving with Back instead gives RESULT_CANCELED and no data.
                finish();
            }
        });
    }
}
