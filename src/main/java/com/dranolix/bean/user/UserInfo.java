/*
 * Carries a user's profile, balance and shop figures as one serializable record, with a nested
 * bank record type. Most fields have only getters, so nothing shown here assigns them; setters
 * exist only for shop level, login, level and the two counts. Money amounts are mostly strings
 * while balance is a double, so callers comparing or adding them must convert first.
 */
package com.dranolix.bean.user;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Typed as the nested subclass rather than the top-level bank record; since the subclass
     * declares no members, it offers exactly what its parent offers.
     */
    private BankInfo user_bank;

    /**
     * Shop fields have no setters except shop level; the int ones read as 0 and the strings as
     * null until something else fills them.
     */
    private int shop_status;
    private int shop_id;
    private int shop_level;
    private String total_balance;
    private String sign_money;
    private String agent_money;
    private String yesterday_agent_money;
    private String total_agent_money;
    private String yesterday_shop_money;
    private String total_shop_money;
    private int user_type;


    public int getShop_level() {
        return shop_level;
    }

    public void setShop_level(int shop_level) {
        this.shop_level = shop_level;
    }

    public String getTotal_balance() {
        return total_balance;
    }

    public String getSign_money() {
        return sign_money;
    }

    public String getAgent_money() {
        return agent_money;
    }

    public String getYesterday_agent_money() {
        return yesterday_agent_money;
    }

    public String getTotal_agent_money() {
        return total_agent_money;
    }

    public String getYesterday_shop_money() {
        return yesterday_shop_money;
    }

    public String getTotal_shop_money() {
        return total_shop_money;
    }

    public int getUser_type() {
        return user_type;
    }

    public BankInfo getUser_bank() {
        return user_bank;
    }

    /**
     * user_bank has the shape of the top-level bean.user.BankInfo; kept under this name for callers.
     */
    public static class BankInfo extends com.dranolix.bean.user.BankInfo {
    }

    /**
     * Profile fields; birthday and create_time are plain ints, and among these only the login has
     * a setter.
     */
    private int id;
    private int sex;
    private int birthday;
    private int score;
    private int coin;
    private int create_time;
    private String user_login;
    private String user_nickname;
    private String user_email;
    private String avatar;
    private String signature;
    private String mobile;

    private String level;
    private int is_member;

    private String banner;
    /**
     * A double, unlike the string money fields around it, so mixing the two needs an explicit
     * conversion.
     */
    private double balance;
    private String collect_count;
    private String comment_count;
    private int is_clockin;

    private String yesterday_money;
    private String total_money;

    public int getIs_clockin() {
        return is_clockin;
    }

    public String getYesterday_money() {
        return yesterday_money;
    }

    public String getTotal_money() {
        return total_money;
    }


    /**
     * The only profile field that can be changed through a method here.
     */
    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getIs_member() {
        return is_member;
    }

    public String getBanner() {
        return banner;
    }

    public double getBalance() {
        return balance;
    }

    public int getShop_status() {
        return shop_status;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getId() {
        return id;
    }

    public int getSex() {
        return sex;
    }

    public int getBirthday() {
        return birthday;
    }

    public int getScore() {
        return score;
    }

    public int getCoin() {
        return coin;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public String getMobile() {
        return mobile;
    }

}
