package com.dranolix.bean.user;

/**
 * 一条提现记录
 */
public class WithdrawList {

    private String money;
    /**
     * 申请时间（秒）
     */
    private long add_time;
    /**
     * 提现方式，见 PayType（wxpay / alipay / bank）
     */
    private String type;
    /**
     * 见 WithdrawStatus：-1 已拒绝，0 待审核，1 已审核，2 已打款
     */
    private int status;
    /**
     * 拒绝原因
     */
    private String note;

    public String getMoney() {
        return money;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }
}
