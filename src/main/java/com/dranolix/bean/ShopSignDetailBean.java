package com.dranolix.bean;

import java.util.List;

/**
 * 店铺签到页：签到用户、签到金额、店铺信息和最新一条评价
 */
public class ShopSignDetailBean {

    private String avatar;
    private String user_nickname;
    private String shop_sign;
    private String shop_ad;
    private String sign_total_money;
    private String today_money;
    private String shop_name;
    private String province_text;
    private String city_text;
    private String area_text;
    private String address;
    private String pic;
    private String introduce;
    private List<CommentListBean> comment_list;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getShop_sign() {
        return shop_sign;
    }

    public String getShop_ad() {
        return shop_ad;
    }

    public String getSign_total_money() {
        return sign_total_money;
    }

    public String getToday_money() {
        return today_money;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getProvince_text() {
        return province_text;
    }

    public String getCity_text() {
        return city_text;
    }

    public String getArea_text() {
        return area_text;
    }

    public String getAddress() {
        return address;
    }

    public String getPic() {
        return pic;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    /**
     * 一条评价
     */
    public static class CommentListBean {
        private String avatar;
        private String user_nickname;
        /**
         * 1 匿名
         */
        private int is_anonymous;
        /**
         * 显示用的时间文字
         */
        private String add_time;
        private String comment;
        /**
         * 图片地址，多张用逗号分隔
         */
        private String pic;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getIs_anonymous() {
            return is_anonymous;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getComment() {
            return comment;
        }

        public String getPic() {
            return pic;
        }
    }
}
