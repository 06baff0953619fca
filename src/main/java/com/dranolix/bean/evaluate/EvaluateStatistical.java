/*
 * Count-only summary of the reviews for one goods: eight ints with getters, and missing keys read
 * as 0.
 */
package com.dranolix.bean.evaluate;

/**
 * 商品评价统计：总数、好/中/差评数、描述/物流/服务好评数、有图数
 */
public class EvaluateStatistical {

    /**
     * total_num is stored apart from positive, neutral and negative, and nothing checks their sum;
     * a ratio such as positive * 100 / total_num must guard against total_num being 0.
     */
    private int total_num;
    private int positive;
    private int neutral;
    private int negative;
    private int desc_good;
    private int logistics_good;
    private int service_good;
    private int pic_num;

    public int getTotal_num() {
        return total_num;
    }

    public int getPositive() {
        return positive;
    }

    public int getNeutral() {
        return neutral;
    }

    public int getNegative() {
        return negative;
    }

    public int getDesc_good() {
        return desc_good;
    }

    public int getLogistics_good() {
        return logistics_good;
    }

    public int getService_good() {
        return service_good;
    }

    public int getPic_num() {
        return pic_num;
    }
}
