/*
 * Maps an IM login id to the nickname and avatar shown for it; all three are read-only strings.
 */
package com.dranolix.bean.user;

/**
 * 环信（IM）用户：IM 账号对应的昵称和头像
 */
public class EmUser {

    private String user_login;
    private String user_nickname;
    private String avatar;

    public String getUser_login() {
        return user_login;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
