/*
 * Serializable bank card record with public mutable fields and no accessors.
 */
package com.dranolix.bean.user;

import java.io.Serializable;

/**
 * 银行卡（银行卡列表的一项；用户信息里的 user_bank 也是这个形状，见 UserInfo.BankInfo）
 */
public class BankInfo implements Serializable {

    public int id;
    public String bank_no;
    public String name;
    public String bank_name;
    public String mobile;
}
