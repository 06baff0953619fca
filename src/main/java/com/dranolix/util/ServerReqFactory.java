/*
 * Creates a Retrofit service for the given interface through RetrofitUtils, using BaseApp's
 * application context.
 */
package com.dranolix.util;

import com.dranolix.global.BaseApp;

/**
 * 服务器请求api
 *
 */
public class ServerReqFactory {

    /**
     * 创建请求API
     */
    public <T> T createRequestApi(Class<T> api) {
        return RetrofitUtils.createApi(BaseApp.getContext(), api);
    }
}
