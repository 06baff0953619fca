/*
 * Shows the add-new-card step of online payment: tapping the card-number text opens an edit
 * dialog, and the next-step button opens WalletAddCardStepOneActivity. onCreate binds the views
 * itself, then calls initView, initData and initEvent. initEvent routes the title bar's left
 * button to finish and both tappable views to this activity's onClick.
 */
package com.dranolix.ui.activity.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.dialog.OrderOnlinePayEditBankIdDialog;

public class OrderOnlinePayAddNewCardActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    CommonTitleBar titleBar;
    @Bind(R.id.next_step_btn)
    Button next_step_btn;
    @Bind(R.id.bank_id_text)
    TextView bank_id_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_online_pay_add_new_card);
        // Must follow setContentView, since the lookups search the layout it inflated.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        titleBar.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightStyleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // onClick dispatches both views by their id.
        next_step_btn.setOnClickListener(this);
        bank_id_text.setOnClickListener(this);
    }

    private void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onClick(View v) {
        Intent intent1;
        switch (v.getId()) {
            case R.id.bank_id_text:
                // Builds the bank-number dialog through its Builder; both button listeners only
                // dismiss the dialog.
                OrderOnlinePayEditBankIdDialog.Builder builder = new OrderOnlinePayEditBankIdDialog.Builder(this);
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                OrderOnlinePayEditBankIdDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.ll_add_banklist:
                intent1 = new Intent(this, WalletAddCardStepOneActivity.class);
                startActivity(intent1);
                break;
            case R.id.next_step_btn:
                // Starts the first step of adding a card; this screen stays on the back stack
                // because finish is not called.
                Intent intent = new Intent(this, WalletAddCardStepOneActivity.class);
                startActivity(intent);
                break;
        }
    }
}
