/*
 * Gson maps each Rx API reply into this shell, with T set per ApiService method.
 */
package com.dranolix.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * Rx 接口的统一外壳：{"code":200,"message":"...","data":T}，与 bean.base.Result 同一格式、同一状态码
 * （Result.CODE_OK 成功，Result.CODE_AUTH_TIMEOUT 登录过期）。
 */
public class HttpResult<T> {

    public int code;

    /**
     * Accepts either JSON key.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    public String message;

    public T data;
}
