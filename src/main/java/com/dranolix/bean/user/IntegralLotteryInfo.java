/*
 * One lottery prize: an int id, its points value as text and a picture address.
 */
package com.dranolix.bean.user;

/**
 * 积分抽奖的一个奖项
 */
public class IntegralLotteryInfo {

    private int id;
    private String integral;
    private String lottery_pic;

    public int getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }

    public String getLottery_pic() {
        return lottery_pic;
    }
}
