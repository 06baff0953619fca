package com.dranolix.bean;

import com.dranolix.bean.base.Page;

import java.util.List;

/**
 * 热门店铺：接口返回 DataBeanX（一页店铺）
 */
public class HotShopBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * 一页店铺
     */
    public static class DataBeanX extends Page<DataBeanX.DataBean> {

        /**
         * 一家店铺：店铺信息、关注数、评分和几件商品
         */
        public static class DataBean {
            private ShopInfoBean shop_info;
            private String collect_count;
            private String dp_count;
            /**
             * 接口应给 [] 而不是 null
             */
            private List<GoodsListBean> goods_list;

            public ShopInfoBean getShop_info() {
                return shop_info;
            }

            public String getCollect_count() {
                return collect_count;
            }

            public String getDp_count() {
                return dp_count;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public static class ShopInfoBean {
                public int id;
                public String shop_name;
                public String pic;
            }

            public static class GoodsListBean {
                private String goods_img;

                public String getGoods_img() {
                    return goods_img;
                }
            }
        }
    }
}
