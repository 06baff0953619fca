/*
 * Data holder for one goods review and its follow-up reviews, with getters only and no setters, so
 * all values come from reflection-based mapping. Score, anonymity and goods type are int codes,
 * and image lists are comma-joined strings that the caller splits.
 */
package com.dranolix.bean.evaluate;

import java.util.List;

/**
 * 一条商品评价（含追评）
 */
public class EvaluateItem {

    private int goods_id;
    private String goods_name;
    private String goods_img;
    private String goods_price;
    /**
     * Quantity bought; reads 0 when the key is absent.
     */
    private int num;
    private String spec1_info;
    private String spec2_info;
    /**
     * 1 普通商品（GoodsDetail），否则店铺商品（ShopGoodsDetail）
     */
    private int goods_type;
    /**
     * 见 EvaluateType：2 好评，1 中评，0 差评
     */
    private int goods_score;
    private String comment;
    /**
     * 图片地址，多张用逗号分隔
     */
    private String pic;
    /**
     * Whether avatar and user_nickname are shown should be decided together with is_anonymous.
     */
    private String avatar;
    private String user_nickname;
    /**
     * 1 匿名
     */
    private int is_anonymous;
    /**
     * 评价时间（秒）
     */
    private long add_time;
    /**
     * 描述/物流/服务评分，如 "5.0"
     */
    private String desc_score;
    /**
     * Like desc_score these are text, not numbers; parse them before averaging, for example "4.5"
     * to 4.5f.
     */
    private String logistics_score;
    private String service_score;
    /**
     * Null rather than empty when the key is missing, so check before iterating.
     */
    private List<AppendEavItem> append_list;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public int getNum() {
        return num;
    }

    public String getSpec1_info() {
        return spec1_info;
    }

    public String getSpec2_info() {
        return spec2_info;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public int getGoods_score() {
        return goods_score;
    }

    public String getComment() {
        return comment;
    }

    public String getPic() {
        return pic;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getDesc_score() {
        return desc_score;
    }

    public String getLogistics_score() {
        return logistics_score;
    }

    public String getService_score() {
        return service_score;
    }

    public List<AppendEavItem> getAppend_list() {
        return append_list;
    }

    /**
     * 追评
     */
    public static class AppendEavItem {
        private String comment;
        /**
         * 图片地址，多张用逗号分隔
         */
        private String pic;

        public String getComment() {
            return comment;
        }

        /**
         * Split on commas before use; "".split(",") yields one empty element, so drop blanks
         * before loading images.
         */
        public String getPic() {
            return pic;
        }
    }
}
