/*
 * Two bare constants with no code or display name, so callers work only with the constants
 * themselves.
 */
package com.dranolix.enumerate;

/**
 * 订单类别：全款订单或预售订单
 */
public enum UnionPayType {

    ALL, PRESELL
}
