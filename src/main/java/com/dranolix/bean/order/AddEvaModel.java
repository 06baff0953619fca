/*
 * Mutable per-goods review draft: goods_id is fixed at construction, while text, pic, score and
 * anonymity can change, and imagePath collects local files.
 */
package com.dranolix.bean.order;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交评价时一件商品的评价内容（Gson 转为 JSON 后作为 comment_info[] 的一项提交）。
 * imagePath 为本地待上传的图片，不提交；上传后的地址写入 pic。
 */
public class AddEvaModel {

    private int goods_id;
    private String comment;
    /**
     * 图片地址，多张用逗号分隔
     */
    private String pic;
    /**
     * 见 EvaluateType：2 好评，1 中评，0 差评
     */
    private int goods_score;
    /**
     * 1 匿名（Type.YES），0 不匿名
     */
    private int is_anonymous;

    /**
     * transient keeps Gson and Java serialization from writing local paths; the list is created up
     * front, so getImagePath never returns null.
     */
    private transient List<String> imagePath = new ArrayList<>();

    /**
     * Sets every serialized field; pic can start null or empty and be filled through setPic after
     * uploads finish.
     */
    public AddEvaModel(int goods_id, String comment, String pic, int goods_score, int is_anonymous) {
        this.goods_id = goods_id;
        this.comment = comment;
        this.pic = pic;
        this.goods_score = goods_score;
        this.is_anonymous = is_anonymous;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getGoods_score() {
        return goods_score;
    }

    public void setGoods_score(int goods_score) {
        this.goods_score = goods_score;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this draft.
     */
    public List<String> getImagePath() {
        return imagePath;
    }
}
