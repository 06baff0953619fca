package com.dranolix.util;

/**
 * 日期工具（格式化交给 TimeUtil）
 */
public class DateUtils {

    /**
     * Unix seconds to "yyyy-MM-dd", e.g. 1546300800 gives "2019-01-01" (local time zone).
     */
    public static String getDateByTimestamp(long timestamp) {
        // TimeUtil takes milliseconds.
        return TimeUtil.transformLongTimeFormat(timestamp * 1000L, TimeUtil.STR_FORMAT_DATE);
    }
}
