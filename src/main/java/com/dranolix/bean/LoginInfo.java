package com.dranolix.bean;

import java.io.Serializable;

/**
 * 登录/注册/验证码接口返回的 data：token、uid，微信登录时还有 is_binding；发送短信时带回 code。
 */
public class LoginInfo implements Serializable {

    private String token;
    private String uid;
    /**
     * 是否已绑定手机 0=否,1=是
     */
    private int is_binding;
    private String code;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public int getIs_binding() {
        return is_binding;
    }

    public String getCode() {
        return code;
    }
}
