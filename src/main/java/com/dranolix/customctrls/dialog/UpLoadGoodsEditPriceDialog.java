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
 * 上传商品时输入价格的对话框（如批量设置价格）：“确定”把输入的文字交给调用方
 * （输入为空时不回调），由调用方关闭对话框；“取消”直接关闭。
 */
public class UpLoadGoodsEditPriceDialog extends Dialog {

    /** Receives the typed text when 确定 is pressed. */
    public interface OnClickListener {
        void onClick(DialogInterface dialog, String editText);
    }

    private UpLoadGoodsEditPriceDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String content;
        private String hintText;
        private OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Title line of the dialog. */
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /** Hint of the input field. */
        public Builder setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public UpLoadGoodsEditPriceDialog create() {
            final UpLoadGoodsEditPriceDialog dialog = new UpLoadGoodsEditPriceDialog(context);
            LinearLayout panel = DialogViews.panel(context);
            // A null or empty content string leaves out the title line.
            if (!TextUtils.isEmpty(content)) {
                panel.addView(DialogViews.text(context, content, 17, DialogViews.TEXT_COLOR));
            }
            final EditText input = DialogViews.input(context, hintText,
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            panel.addView(input);
            DialogViews.finish(dialog, panel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed, so input of only spaces counts as empty.
                    String text = input.getText().toString().trim();
                    // With empty input or no listener, nothing happens and the dialog stays open.
                    // This handler never dismisses, even after calling the listener.
                    if (TextUtils.isEmpty(text) || positiveListener == null) {
                        return;
                    }
                    positiveListener.onClick(dialog, text);
                }
            });
            return dialog;
        }
    }
}
