package com.dranolix.pay;

import com.dranolix.global.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Part of the billing stand-ins (WxPay, AliPay): what the pay provider does on the backend once a
 * payment has gone through. It posts the paid pay_sn, the pay type and the amount to the
 * backend's notify route, as the provider's callback would, and then hands the app its answer.
 * Only a paid answer that a test set with setTestResult reaches it.
 */
public final class PayNotify {

    /**
     * Static helper only; never instantiated.
     */
    private PayNotify() {
    }

    /** Tells the backend that paySn was paid (price yuan, payType wxpay|alipay), then runs answer on the main thread. */
    public static void paid(String paySn, String payType, String price, Runnable answer) {
        // The price goes out as "money". The response body is not read.
        OkHttpUtils.post().url(AppConfig.ENDPOINT + "/api/pay/notify")
                .addParams("pay_sn", paySn)
                .addParams("pay_type", payType)
                .addParams("money", price)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // answer runs on error too, so the caller hears "paid" whether or not the
                        // backend accepted the notify.
                        answer.run();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        answer.run();
                    }
                });
    }
}
