package com.dranolix.bean;

import java.util.List;

/**
 * 钱包账单：收益记录与消费记录，各为一页流水。
 */
public class BillBean {

    private ProfitRecordBean profit_record;
    private PurchaseRecordBean purchase_record;

    public ProfitRecordBean getProfit_record() {
        return profit_record;
    }

    public PurchaseRecordBean getPurchase_record() {
        return purchase_record;
    }

    /**
     * 收益记录（分页）
     */
    public static class ProfitRecordBean {
        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }
    }

    /**
     * 消费记录（分页）
     */
    public static class PurchaseRecordBean {
        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }
    }

    /**
     * 一条流水
     */
    public static class DataBean {
        private String note;
        private String type_txt;
        /**
         * 显示用的时间文字
         */
        private String add_time;
        private String money;

        public String getNote() {
            return note;
        }

        public String getType_txt() {
            return type_txt;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getMoney() {
            return money;
        }
    }
}
