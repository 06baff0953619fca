package com.dranolix.util;

import com.dranolix.global.BaseApp;

/**
 * 请求API入口（ApiClient 用）：与 ServerReqFactory 一样交给 RetrofitUtils 创建。
 */
public class AppContext {

    public static <T> T createRequestApi(Class<T> api) {
        // Always the application context, whatever screen asks.
        return RetrofitUtils.createApi(BaseApp.getContext(), api);
    }
}
