package com.dranolix.customctrls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 支付确认对话框：显示金额，输入密码后点“确定”把输入的密码交给调用方（对话框随即关闭）。
 */
public class InputPassDialog extends Dialog {

    /** Receives the typed password when 确定 is pressed. */
    public interface onPositionClicked {
        void onClick(DialogInterface dialog, String password);
    }

    private InputPassDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String amount;
        private String secondTitle;
        private onPositionClicked positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** The amount to pay, shown as ¥amount. */
        public Builder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        /** Optional line under the title. */
        public Builder setSecondTitle(String secondTitle) {
            this.secondTitle = secondTitle;
            return this;
        }

        public Builder setPositiveButton(onPositionClicked listener) {
            this.positiveListener = listener;
            return this;
        }

        public InputPassDialog create() {
            final InputPassDialog dialog = new InputPassDialog(context);
            LinearLayout panel = DialogViews.panel(context);
            panel.addView(DialogViews.text(context, "请输入密码", 17, DialogViews.TEXT_COLOR));
            // A null or empty second title adds no line, so the amount moves up under the title.
            if (!TextUtils.isEmpty(secondTitle)) {
                panel.addView(DialogViews.text(context, secondTitle, 13, DialogViews.TEXT_COLOR));
            }
            // A null or empty amount shows no amount line at all, not "¥" on its own.
            if (!TextUtils.isEmpty(amount)) {
                panel.addView(DialogViews.text(context, "¥" + amount, 24, DialogViews.TEXT_COLOR));
            }
            final EditText passView = DialogViews.input(context, "请输入密码",
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            panel.addView(passView);
            DialogViews.finish(dialog, panel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, so it always closes on 确定, even
                    // with no listener. The listener gets an already dismissed dialog, and the
                    // text is still read from the field afterwards.
                    dialog.dismiss();
                    if (positiveListener != null) {
                        // The raw text as typed: not trimmed, and empty when nothing was entered.
                        positiveListener.onClick(dialog, passView.getText().toString());
                    }
                }
            });
            return dialog;
        }
    }
}
