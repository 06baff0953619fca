package com.dranolix.bean;

import com.dranolix.bean.base.Page;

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
    public static class ProfitRecordBean extends Page<DataBean> {
    }

    /**
     * 消费记录（分页）
     */
    public static class PurchaseRecordBean extends Page<DataBean> {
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
