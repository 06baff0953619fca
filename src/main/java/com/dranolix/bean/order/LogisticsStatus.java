/*
 * Shipment tracking result: company name, tracking number, status text and a list of track points,
 * each a time string and a description.
 */
package com.dranolix.bean.order;

import java.util.List;

/**
 * 订单物流：公司、单号、状态和轨迹
 */
public class LogisticsStatus {

    private String logistics_name;
    private String logistics_no;
    private String logistics_status;
    /**
     * Null when the key is missing, so check before iterating.
     */
    private List<LogisticsList> list;

    public String getLogistics_name() {
        return logistics_name;
    }

    public String getLogistics_no() {
        return logistics_no;
    }

    public String getLogistics_status() {
        return logistics_status;
    }

    public List<LogisticsList> getList() {
        return list;
    }

    /**
     * 一条物流轨迹
     */
    public static class LogisticsList {
        /**
         * Time stays a plain string, so display order follows the list order rather than any
         * parsed time.
         */
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
