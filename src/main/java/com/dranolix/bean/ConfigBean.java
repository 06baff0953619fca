/*
 * Holds site-wide configuration as one flat bean with many kinds of fields. Feature switches are
 * stored as ints, and it also holds payment and sharing settings, agreement texts, poster fields,
 * site information, and two string lists for refund reasons and shop amounts. Every field has a
 * getter. Only twelve have setters: contract, hehuoren_haibao, shop_haibao, addshop_money, and the
 * site_, urlmode, html_suffix and hot_search fields. Unlike most beans in this package, the class
 * does not implement Serializable.
 */
package com.dranolix.bean;

import java.util.ArrayList;

/**
 * 网站配置
 */
public class ConfigBean {

    /**
     * Switches such as this one, is_friends and is_hexiao are plain ints with no boolean accessor,
     * so any test is made on the raw value.
     */
    private int is_open_comment;
    private String yinsi_xieyi;
    /**
     * Alipay settings. These and the WeChat fields below are strings with getters only, and
     * nothing in this class sets them.
     */
    private String alipay_app_id;
    private String alipay_private_key;
    private String alipay_public_key;
    private String wx_appid;
    private String wx_mchid;
    private String wx_appsecret;
    private String wx_key;
    /**
     * List of refund reason texts. It stays null unless filled in, and getRefund_reason returns
     * this same list, so changes to it show up here.
     */
    private ArrayList<String> refund_reason;
    private String shop_user;
    private int is_friends;
    private String share_url;
    private String share_desc;
    /**
     * Per-channel ints for cash-out and payment options, one field per channel, each read by its
     * own getter with no combined check.
     */
    private int cash_weixin;
    private int cash_ali;
    private int pay_wallet;
    private int pay_ali;
    private int pay_weixin;
    private String fukuan_xieyi;
    private String contract;
    private String hehuoren_haibao;
    private int is_hexiao;
    private String site_name;
    private String site_icp;
    private String site_admin_email;
    private String site_analytics;
    private String urlmode;
    private String html_suffix;
    private String hot_search;
    private String site_copyright;
    private String cash_explain;
    private String shop_haibao;
    /**
     * Held as a single string, while shop_money below is a list of strings. Neither is parsed into
     * numbers here.
     */
    private String addshop_money;
    private ArrayList<String> shop_money;

    /**
     * Returns the stored list itself, or null if it was never assigned.
     */
    public ArrayList<String> getShop_money() {
        return shop_money;
    }

    public String getCash_explain() {
        return cash_explain;
    }

    public int getIs_hexiao() {
        return is_hexiao;
    }

    public int getIs_open_comment() {
        return is_open_comment;
    }

    public String getYinsi_xieyi() {
        return yinsi_xieyi;
    }

    public String getAlipay_app_id() {
        return alipay_app_id;
    }

    public String getAlipay_private_key() {
        return alipay_private_key;
    }

    public String getAlipay_public_key() {
        return alipay_public_key;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public String getWx_mchid() {
        return wx_mchid;
    }

    public String getWx_appsecret() {
        return wx_appsecret;
    }

    public String getWx_key() {
        return wx_key;
    }

    public ArrayList<String> getRefund_reason() {
        return refund_reason;
    }

    public String getShop_user() {
        return shop_user;
    }

    public int getIs_friends() {
        return is_friends;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public int getCash_weixin() {
        return cash_weixin;
    }

    public int getCash_ali() {
        return cash_ali;
    }

    public int getPay_wallet() {
        return pay_wallet;
    }

    public int getPay_ali() {
        return pay_ali;
    }

    public int getPay_weixin() {
        return pay_weixin;
    }

    public String getFukuan_xieyi() {
        return fukuan_xieyi;
    }

    public String getHehuoren_haibao() {
        return hehuoren_haibao;
    }

    /**
     * Like every setter in this class, it stores the value as given, with no null, empty or format
     * check.
     */
    public void setHehuoren_haibao(String hehuoren_haibao) {
        this.hehuoren_haibao = hehuoren_haibao;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getSite_icp() {
        return site_icp;
    }

    public void setSite_icp(String site_icp) {
        this.site_icp = site_icp;
    }

    public String getSite_admin_email() {
        return site_admin_email;
    }

    public void setSite_admin_email(String site_admin_email) {
        this.site_admin_email = site_admin_email;
    }

    public String getSite_analytics() {
        return site_analytics;
    }

    public void setSite_analytics(String site_analytics) {
        this.site_analytics = site_analytics;
    }

    public String getUrlmode() {
        return urlmode;
    }

    public void setUrlmode(String urlmode) {
        this.urlmode = urlmode;
    }

    public String getHtml_suffix() {
        return html_suffix;
    }

    public void setHtml_suffix(String html_suffix) {
        this.html_suffix = html_suffix;
    }

    public String getHot_search() {
        return hot_search;
    }

    public void setHot_search(String hot_search) {
        this.hot_search = hot_search;
    }

    public String getSite_copyright() {
        return site_copyright;
    }

    public void setSite_copyright(String site_copyright) {
        this.site_copyright = site_copyright;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getShop_haibao() {
        return shop_haibao;
    }

    public void setShop_haibao(String shop_haibao) {
        this.shop_haibao = shop_haibao;
    }

    public String getAddshop_money() {
        return addshop_money;
    }

    public void setAddshop_money(String addshop_money) {
        this.addshop_money = addshop_money;
    }
}
