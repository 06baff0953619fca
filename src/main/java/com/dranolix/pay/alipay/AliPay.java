package com.dranolix.pay.alipay;

import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import com.dranolix.pay.PayNotify;

/**
 * 支付宝支付 — billing stand-in: the Alipay SDK can't be had here, so no payment is ever made and
 * every payV2 answers "cancelled" (onCancel), unless a test has set a result with setTestResult.
 * A paid answer first notifies the backend (PayNotify), as Alipay would.
 */
public class AliPay {

    /** Alipay result codes: 9000 paid, 8000 processing, 6001 cancelled; anything else failed. */
    private static String sTestResult;

    private final Activity mActivity;

    public AliPay(Activity activity) {
        mActivity = activity;
    }

    /**
     * Test-only: the resultStatus the next payV2 calls report ("9000", "8000", "6001", or another
     * code for a failure); null restores the default (cancelled). Nothing in the app sets it.
     */
    @VisibleForTesting
    public static void setTestResult(String resultStatus) {
        sTestResult = resultStatus;
    }

    /**
     * Pays price (yuan) for goodsName under orderSn; the outcome goes to callBack.
     */
    public void payV2(String price, String goodsName, String orderSn, AlipayCallBack callBack) {
        // sTestResult is static. A code set once applies to every later payV2 until it is set back
        // to null.
        String resultStatus = sTestResult == null ? "6001" : sTestResult;
        switch (resultStatus) {
            case "9000":
                // paid: Alipay tells the backend about orderSn before the app hears back
                PayNotify.paid(orderSn, "alipay", price, callBack::onSuccess);
                break;
            case "8000":
                // Reports processing only. The backend is not notified, and no success follows
                // from here.
                callBack.onDeeling();
                break;
            case "6001":
                callBack.onCancel();
                break;
            default:
                // Any code other than 9000, 8000 and 6001 goes to onFailure unchanged.
                callBack.onFailure(resultStatus);
                break;
        }
    }

    public interface AlipayCallBack {
        void onSuccess();

        void onFailure(String resultStatus);

        /** 支付结果确认中 */
        default void onDeeling() {
        }

        /**
         * Default no-ops, so callers need only implement onSuccess and onFailure.
         */
        default void onCancel() {
        }
    }
}
