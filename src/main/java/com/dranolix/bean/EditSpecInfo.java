package com.dranolix.bean;

import java.io.Serializable;

/**
 * 上传商品时编辑的一条规格（本地用）：规格名、规格图、价格、会员价
 */
public class EditSpecInfo implements Serializable {

    private String specName;
    private String specImg;
    private String price;
    private String member_price;

    public EditSpecInfo(String specName) {
        this.specName = specName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecImg() {
        return specImg;
    }

    public void setSpecImg(String specImg) {
        this.specImg = specImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMember_price() {
        return member_price;
    }

    public void setMember_price(String member_price) {
        this.member_price = member_price;
    }
}
