/*
 * Generic response wrapper holding a status code, a message and a typed payload, with two checks
 * that compare the code against the two fixed values.
 */
package com.dranolix.bean.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 接口返回的统一外壳：{"code":200,"message":"...","data":T}
 */
public class Result<T> implements Serializable {

    /**
     * 成功的状态码
     */
    public static final int CODE_OK = 200;
    /**
     * 登录过期（token 失效）的状态码，客户端收到后退出登录；后台替身也用这个值。
     */
    public static final int CODE_AUTH_TIMEOUT = 401;

    private int code;
    /**
     * Gson fills this field from either a "message" or a "msg" key.
     */
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * A missing code leaves the int at 0, so both this check and isAuthTimeOut return false.
     */
    public boolean isOk() {
        return code == CODE_OK;
    }

    public boolean isAuthTimeOut() {
        return code == CODE_AUTH_TIMEOUT;
    }
}
