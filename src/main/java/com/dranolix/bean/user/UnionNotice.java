/*
 * Exposes one public string field that callers read and write directly, with no accessors.
 */
package com.dranolix.bean.user;

/**
 * 联盟通知
 */
public class UnionNotice {

    public String union_notice;
}
