package com.dranolix.customctrls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 编辑银行卡号对话框：输入卡号，“取消”/“确定”分别回调调用方的监听（由调用方关闭对话框）。
 */
public class OrderOnlinePayEditBankIdDialog extends Dialog {

    private EditText bankIdView;

    private OrderOnlinePayEditBankIdDialog(Context context) {
        super(context);
    }

    public String getBankId() {
        // The text as typed: untrimmed and possibly empty. The number input type only picks the
        // keyboard.
        return bankIdView.getText().toString();
    }

    public static class Builder {
        private final Context context;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public OrderOnlinePayEditBankIdDialog create() {
            final OrderOnlinePayEditBankIdDialog dialog = new OrderOnlinePayEditBankIdDialog(context);
            LinearLayout panel = DialogViews.panel(context);
            panel.addView(DialogViews.text(context, "编辑银行卡号", 17, DialogViews.TEXT_COLOR));
            EditText bankIdView = DialogViews.input(context, "请输入银行卡号", InputType.TYPE_CLASS_NUMBER);
            panel.addView(bankIdView);
            // bankIdView is set only here. The constructor is private, so every instance comes
            // from create() and getBankId() always has a field to read.
            dialog.bankIdView = bankIdView;
            // Index 0 is the view added to the panel. Index 1 is wired as the negative button and
            // index 2 as the positive one.
            View[] buttons = DialogViews.buttons(context);
            panel.addView(buttons[0]);
            buttons[1].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, the dialog stays open until the listener dismisses it.
                    // Without one, the button just closes it.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            buttons[2].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            DialogViews.install(dialog, panel);
            return dialog;
        }
    }
}
