package com.dranolix.bean;

import com.dranolix.bean.base.Result;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 不经 Result 包装的接口返回的公共部分：code、message，子类再加上 data。
 */
public abstract class AbstractResponse implements Serializable {

    private int code;
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOk() {
        return code == Result.CODE_OK;
    }

    public boolean isAuthTimeOut() {
        return code == Result.CODE_AUTH_TIMEOUT;
    }
}
