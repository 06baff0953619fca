package com.dranolix.pay.wxpay;

import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import com.dranolix.pay.PayNotify;

/**
 * 微信支付 — billing stand-in: the WeChat Pay SDK can't be had here, so no payment is ever made and
 * every pay answers "cancelled" (payResponse(-2)), unless a test has set a result with
 * setTestResult. A paid answer first notifies the backend (PayNotify), as WeChat Pay would.
 */
public class WxPay {

    /**
     * A single shared instance. It keeps no per-call state, and the test code is static.
     */
    private static final WxPay sWxPay = new WxPay();

    /** WeChat errCode: 0 paid, -1 error, -2 cancelled. */
    private static Integer sTestResult;

    private WxPay() {
    }

    public static WxPay getWxPay() {
        return sWxPay;
    }

    /**
     * Test-only: the code the next pay calls report (0, -1, -2); null restores the default (-2).
     * Nothing in the app sets it.
     */
    @VisibleForTesting
    public static void setTestResult(Integer code) {
        sTestResult = code;
    }

    /**
     * Pays price (yuan) for goodsName under orderSn; the outcome goes to callBack.
     */
    public void pay(Activity activity, String orderSn, String goodsName, String price, WxCallBack callBack) {
        // A null code means -2 (cancelled). Because it is static, a set code stays for every later
        // pay until reset.
        int code = sTestResult == null ? -2 : sTestResult;
        if (code == 0) {
            // paid: WeChat tells the backend about orderSn before the app hears back
            PayNotify.paid(orderSn, "wxpay", price, () -> callBack.payResponse(0));
            return;
        }
        // Non-zero codes, including ones other than -1 and -2, are passed through without
        // notifying the backend.
        callBack.payResponse(code);
    }

    public interface WxCallBack {
        void payResponse(int code);
    }
}
