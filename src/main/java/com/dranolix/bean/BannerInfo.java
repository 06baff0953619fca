package com.dranolix.bean;

import java.io.Serializable;

/**
 * 广告图
 */
public class BannerInfo implements Serializable {

    private String pic;
    private String name;
    /**
     * 商品或店铺的 id，或网址
     */
    private String link;
    /**
     * goods / shop / other，见 BannerLinkType
     */
    private String link_type;
    /**
     * goods：1 会员卡商品；other：4 成为合伙人，5 入驻商家
     */
    private int type;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getLink_type() {
        return link_type;
    }

    public int getType() {
        return type;
    }
}
