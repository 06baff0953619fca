/*
 * Response wrapper whose single data field is exposed through getLoginInfo rather than a getData
 * method.
 */
package com.dranolix.bean;

import java.io.Serializable;

public class LoginResponse extends AbstractResponse implements Serializable {



    private LoginInfo data;

    public LoginInfo getLoginInfo() {
        return data;
    }


}
