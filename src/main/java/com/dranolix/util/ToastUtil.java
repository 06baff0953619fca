/*
 * Shows short toast messages through one shared Toast, created with the app context on first use
 * and given new text afterwards.
 */
package com.dranolix.util;

import android.widget.Toast;

import com.dranolix.global.BaseApp;

public class ToastUtil {

    //复用toast
    public static Toast toast;

    public static void show(String msg){
        if (toast == null){
            toast = Toast.makeText(BaseApp.getContext(), msg, Toast.LENGTH_SHORT);
        }else {
            toast.setText(msg);
        }

        toast.show();
    }

}
