/*
 * Formats, parses, validates and shifts dates and durations as strings, Date values and epoch
 * milliseconds. Every SimpleDateFormat and Calendar is built per call in the device's default zone
 * and locale. Methods that take a date string first pass it to checkTimeFormatType, which accepts
 * it only if parsing and then reformatting gives back the same text. They then get a Date from
 * getDateByStrDate, apply Calendar arithmetic and format the result. Most paths report failure
 * through the return value instead of an exception, and the sentinel differs by method: null, an
 * empty string, 0, -1 or -2. Duration helpers turn "H:mm:ss" text or second counts into numbers or
 * padded text, getStandardDate renders elapsed time as relative text, and no mutable state is
 * shared between calls.
 */
package com.dranolix.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class TimeUtil {

    // Time format
    // "HH:mm:ss" - "02:53:12"
    public final static String STR_FORMAT_HOUR_MINUTE  = "HH:mm:ss";

    // "yyyy-MM-dd HH:mm:ss" - "2012-12-11 02:53:12"
    public final static String STR_FORMAT_DATE_TIME    = "yyyy-MM-dd HH:mm:ss";

    // "yyyy-MM-dd HH:mm" - "2012-12-11 02:53"
    public final static String STR_FORMAT_DATE_TIME2   = "yyyy-MM-dd HH:mm";

    // "MM-dd HH:mm" - "12-11 02:53"
    public final static String STR_FORMAT_DATE_TIME1   = "MM-dd HH:mm";

    // "yyyy-MM" "2012-12"
    public final static String STR_FORMAT_DATE_TIME3   = "yyyy-MM";

    // "yyyyMMddHHmmss" "20121211025312"
    public final static String STR_FORMAT_DATE_TIME4   = "yyyyMMddHHmmss";

    // "yyyy-MM-dd" - "2012-12-11"
    public final static String STR_FORMAT_DATE         = "yyyy-MM-dd";

    // "MM月dd日" - "04月22日"
    public final static String STR_FORMAT_DATE_2       = "MM月dd日";

    //"dd.MM.yyyy" -- "11.12.2012"
    public final static String STR_FORMAT_DATA_BEGIN = "dd.MM.yyyy";

    /**
     * The private constructor prevents instances, since every other member is static.
     */
    private TimeUtil() {
    }

    /**
     * Mutable holder for calendar fields with no validation or normalization. getLocalTime fills
     * it from Calendar, so the month is zero-based there (January is 0), which is what
     * Calendar.set expects when the fields are passed back.
     */
    public static class TimeData {
        private int m_iHour   = 0;
        private int m_iMinute = 0;
        private int m_iDay;
        /**
         * No range is enforced: callers store what they pass, and getLocalTime stores 0 to 11.
         */
        private int m_iMonth;
        private int m_iYear;
        private int m_iSecond;
        private int m_iMilliSecond;

        public TimeData() {
        }

        /**
         * Sets every field except the millisecond, which stays 0.
         */
        public TimeData(int iYear, int iMonth, int iDay, int iHour,
                        int iMinute, int iSecond) {
            m_iMinute = iMinute;
            m_iHour = iHour;
            m_iDay = iDay;
            m_iMonth = iMonth;
            m_iYear = iYear;
            m_iSecond = iSecond;
        }

        /**
         * Only hour and minute are set, and the date fields and seconds stay 0.
         */
        public TimeData(int iHour, int iMinute) {
            m_iHour = iHour;
            m_iMinute = iMinute;
        }

        public TimeData(int iYear, int iMonth, int iDay, int iHour,
                        int iMinute, int iSecond, int iMilliSecond) {
            m_iMinute = iMinute;
            m_iHour = iHour;
            m_iDay = iDay;
            m_iMonth = iMonth;
            m_iYear = iYear;
            m_iSecond = iSecond;
            m_iMilliSecond = iMilliSecond;
        }

        public int getHour() {
            return m_iHour;
        }

        public int getMinute() {
            return m_iMinute;
        }

        public int getSecond() {
            return m_iSecond;
        }

        public int getMilliSecond() {
            return m_iMilliSecond;
        }

        public int getDay() {
            return m_iDay;
        }

        public int getMonth() {
            return m_iMonth;
        }

        public int getYear() {
            return m_iYear;
        }

        /**
         * This and the other setters store the value as given, with no range check.
         */
        public void setHour(int iHour) throws AssertionError {
            m_iHour = iHour;
        }

        public void setMinute(int iMinute) throws AssertionError {
            m_iMinute = iMinute;
        }

        public void setSecond(int iSecond) throws AssertionError {
            m_iSecond = iSecond;
        }

        public void setMilliSecond(int iMilliSecond) throws AssertionError {
            m_iMilliSecond = iMilliSecond;
        }

        public void setDay(int iDay) throws AssertionError {
            m_iDay = iDay;
        }

        public void setMonth(int iMonth) throws AssertionError {
            m_iMonth = iMonth;
        }

        public void setYear(int iYear) throws AssertionError {
            m_iYear = iYear;
        }
    }

    /**
     * 功能描述：获取本地系统时间
     *
     * @return TimeData data
     */
    public static TimeData getLocalTime() {
        // A fresh Calendar reads the current instant in the default zone, and MONTH is zero-based,
        // so December is stored as 11.
        Calendar cal = Calendar.getInstance();
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int min = cal.get(Calendar.MINUTE);
        int s = cal.get(Calendar.SECOND);
        int ms = cal.get(Calendar.MILLISECOND);

        return new TimeData(y, m, d, h, min, s, ms);
    }

    /**
     * Rounds the current local time down to the half hour: 14:12 gives "14:00" and 14:47 gives
     * "14:30".
     */
    public static String getNearestTimePoint() {
        TimeData curTime = getLocalTime();
        if (curTime.getMinute() < 30) {
            return String.format("%02d:%02d", curTime.getHour(), 0);
        } else {
            return String.format("%02d:%02d", curTime.getHour(), 30);
        }
    }

    /**
     * Same half-hour rounding as getNearestTimePoint, but for a given Date read through the
     * deprecated Date getters in the default zone; a null date returns null.
     */
    public static String getEpgTimePoint(Date time) {
        if (time == null) {
            return null;
        }
        if (time.getMinutes() < 30) {
            return String.format("%02d:%02d", time.getHours(), 0);
        } else {
            return String.format("%02d:%02d", time.getHours(), 30);
        }
    }

    /**
     * 功能描述：获取格式化后的字符串时间
     *
     * @return String formatted time
     */
    public static String getFormattedLocalTimeStr(String strFormat) {
        if (StringUtil.isEmptyString(strFormat)) {
            return null;
        }

        TimeData time = getLocalTime(); // 调取系统时间
        // This second Calendar takes its date and time fields from the first reading, but set()
        // leaves its MILLISECOND field at this instance's own creation time, and that is the value
        // a pattern containing S prints.
        Calendar cal = Calendar.getInstance();
        cal.set(time.getYear(), time.getMonth(), time.getDay(),
                time.getHour(), time.getMinute(), time.getSecond());
        Date date = cal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        String strTime = sdf.format(date);
        return new StringBuffer(strTime).toString();
    }

    /**
     * 功能描述：获取格式化后的字符串时间(%Y-%m-%d %H:%M:%S.SS)
     *
     * @return String formatted time
     */
    public static String getFormattedLocalTimeStr() {
        // "SS" prints milliseconds with at least two digits, so 7 ms ends in ".07" and 472 ms ends
        // in ".472".
        return getFormattedLocalTimeStr(STR_FORMAT_DATE_TIME + ".SS");
    }

    /**
     * Start of the current local day, e.g. "2012-12-11 00:00:00".
     */
    public static String getFormattedLocalTodayMinTimeStr() {
        return getFormattedLocalTodayMinTimeStr(STR_FORMAT_DATE_TIME);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" text in the default zone and returns whole epoch seconds, i.e.
     * that minute's instant in milliseconds divided by 1000.
     */
    public static long getStringToDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(STR_FORMAT_DATE_TIME2);
        // If parsing fails, date still holds new Date(), so the method returns the current time in
        // seconds instead of signalling the failure.
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime() / 1000;
    }

    /**
     * Sets hour, minute and second to zero on today's date; milliseconds keep the Calendar
     * instance's own value, which shows only if strFormat contains S.
     */
    public static String getFormattedLocalTodayMinTimeStr(String strFormat) {
        if (StringUtil.isEmptyString(strFormat)) {
            return null;
        }

        TimeData local = getLocalTime();
        Calendar cal = Calendar.getInstance();
        cal.set(local.getYear(), local.getMonth(), local.getDay(),
                0, 0, 0);
        Date time = cal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        String strTime = sdf.format(time);
        return new StringBuffer(strTime).toString();
    }

    public static String getFormattedLocalTodayMaxTimeStr() {
        return getFormattedLocalTodayMaxTimeStr(STR_FORMAT_DATE_TIME);
    }

    /**
     * Same as the minimum version but at 23:59:59 of today, e.g. "2012-12-11 23:59:59".
     */
    public static String getFormattedLocalTodayMaxTimeStr(String strFormat) {
        if (StringUtil.isEmptyString(strFormat)) {
            return null;
        }

        TimeData local = getLocalTime();
        Calendar cal = Calendar.getInstance();
        cal.set(local.getYear(), local.getMonth(), local.getDay(),
                23, 59, 59);
        Date time = cal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        String strTime = sdf.format(time);
        return new StringBuffer(strTime).toString();
    }

    /**
     * Formats whatever instant cal holds with strFormat. Unlike its neighbours it checks neither
     * argument, so a null cal or an invalid pattern throws.
     */
    public static String TimeDatagetFormattedLocalTodayMaxTimeStr(Calendar cal, String strFormat) {
        Date time = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        String strTime = sdf.format(time);
        return new StringBuffer(strTime).toString();
    }

    /**
     * Shifts now by iDayInterval days, going back when negative. Calendar.add carries into month
     * and year, so 30 December plus 3 days formats as 2 January of the next year.
     */
    public static String getDateAfterCurDay(String strFormat, int iDayInterval) {
        if (StringUtil.isEmptyString(strFormat)) {
            return null;
        }

        SimpleDateFormat df = new SimpleDateFormat(strFormat);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, iDayInterval);
        return df.format(cal.getTime());
    }

    /**
     * Calendar.add clamps the day to the target month's length, so 31 January plus one month gives
     * 28 or 29 February.
     */
    public static String getDateAfterCurMonth(String strFormat, int iMonthInterval) {
        if (StringUtil.isEmptyString(strFormat)) {
            return null;
        }

        SimpleDateFormat df = new SimpleDateFormat(strFormat);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, iMonthInterval);
        return df.format(cal.getTime());
    }

    /**
     * Validates, parses, shifts and reformats in the same pattern: "2012-12-30" with "yyyy-MM-dd"
     * and 3 gives "2013-01-02". Any empty, mismatched or unparseable input logs and returns null.
     */
    public static String getDateAfterCurDay(String strFormat, String strDate, int iDayInterval) {
        if (StringUtil.isEmptyString(strFormat) ||
                StringUtil.isEmptyString(strDate)) {
            Log.d("common TimeUtil", "strFormat or strDate is null");
            return null;
        }

        // Rejects text that parses only loosely, such as "2012-1-5" for "yyyy-MM-dd", before the
        // real parse.
        if (!checkTimeFormatType(strDate, strFormat)) {
            Log.d("common TimeUtil", "strFormat or strDate is not same FormatType");
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        Date date = null;
        try {
            date = getDateByStrDate(strDate, strFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("common TimeUtil", "getDateByStrDate failed");
            return null;
        }
        // getDateByStrDate returns null only on empty or mismatched input, which the checks above
        // already exclude, so this is a second guard.
        if (null == date) {
            Log.d("common TimeUtil", "date = null");
            return null;
        }

        // getDateByStrDate, sdf and gc all use the default zone.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        gc.add(Calendar.DAY_OF_MONTH, iDayInterval);

        return sdf.format(gc.getTime());
    }

    /**
     * Date form of the day shift, with no formatting; a null date returns null.
     */
    public static Date getDateAfterCurDay(Date date, int iDayInterval) {

        if (null ==  date) {
            Log.d("common TimeUtil", "strFormat or strDate is null");
            return null;
        }

        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        gc.add(Calendar.DAY_OF_MONTH, iDayInterval);

        return gc.getTime();
    }

    /**
     * Adding to Calendar.HOUR shifts by whole hours across day boundaries: "2012-12-11 23:00:00"
     * plus 2 gives "2012-12-12 01:00:00".
     */
    public static String getTimeAfterCurTime(String strFormat, String strDate, int iHourInterval) {
        if (StringUtil.isEmptyString(strFormat) ||
                StringUtil.isEmptyString(strDate)) {
            Log.d("common TimeUtil", "strFormat or strDate is null");
            return null;
        }

        if (!checkTimeFormatType(strDate, strFormat)) {
            Log.d("common TimeUtil", "strFormat or strDate is not same FormatType");
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        Date date = null;
        try {
            date = getDateByStrDate(strDate, strFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("common TimeUtil", "getDateByStrDate failed");
            return null;
        }
        if (null == date) {
            Log.d("common TimeUtil", "date = null");
            return null;
        }

        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        gc.add(Calendar.HOUR, iHourInterval);

        return sdf.format(gc.getTime());
    }

    /**
     * Date form of the hour shift; a null date returns null.
     */
    public static Date getTimeAfterCurTime(Date date, int iHourInterval) {

        if (null ==  date) {
            Log.d("common TimeUtil", "strFormat or strDate is null");
            return null;
        }

        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        gc.add(Calendar.HOUR, iHourInterval);

        return gc.getTime();
    }

    /**
     * Month shift of a date string. The day is clamped as in the other month method, so
     * "2012-01-31" plus 1 gives "2012-02-29".
     */
    public static String getDateAfterCurMonth(String strFormat, String strDate, int iMonthInterval) {
        if (StringUtil.isEmptyString(strFormat) ||
                StringUtil.isEmptyString(strDate)) {
            Log.d("common TimeUtil", "strFormat or strDate is null");
            return null;
        }

        if (!checkTimeFormatType(strDate, strFormat)) {
            Log.d("common TimeUtil", "strFormat or strDate is not same FormatType");
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        Date date = null;
        try {
            date = getDateByStrDate(strDate, strFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("common TimeUtil", "getDateByStrDate failed");
            return null;
        }
        if (null == date) {
            Log.d("common TimeUtil", "date = null");
            return null;
        }

        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(date);
        gc.add(Calendar.MONTH, iMonthInterval);

        return sdf.format(gc.getTime());
    }

    /**
     * Re-renders a date string from one pattern into another: "2012-12-11 02:53:12" from
     * STR_FORMAT_DATE_TIME to STR_FORMAT_DATE_TIME4 gives "20121211025312". Any empty, mismatched
     * or unparseable input returns null.
     */
    public static String transformTimeFormat(String strDate, String strSrcFormat, String strDestFormat) {

        if (StringUtil.isEmptyString(strSrcFormat) ||
                StringUtil.isEmptyString(strDestFormat) ||
                StringUtil.isEmptyString(strDate)) {
            return null;
        }

        if (!checkTimeFormatType(strDate, strSrcFormat)) {
            return null;
        }

        Date date = null;
        try {
            date = getDateByStrDate(strDate, strSrcFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(strDestFormat);
        return sdf.format(date);
    }

    /**
     * Here the first argument is the date text itself and must match STR_FORMAT_DATE_TIME.
     * Failures return "" instead of the null returned by the three-argument form.
     */
    public static String transformTimeFormat(String strSrcFormat, String strDestFormat) {

        if (StringUtil.isEmptyString(strDestFormat) ||
                StringUtil.isEmptyString(strSrcFormat)) {
            return "";
        }

        if(!checkTimeFormatType(strSrcFormat, STR_FORMAT_DATE_TIME)){
            return "";
        }
        Date date;
        try{
            date = getDateByStrDate(strSrcFormat, STR_FORMAT_DATE_TIME);
        }catch(ParseException e){
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(strDestFormat);
        return sdf.format(date);
    }

    public static String transformTimeFormat(Date date, String strDestFormat) {
        if (StringUtil.isEmptyString(strDestFormat) || null == date) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(strDestFormat);
        return sdf.format(date);
    }

    /**
     * The text is read as epoch milliseconds because Date(long) takes milliseconds. Non-numeric
     * text makes Long.parseLong throw NumberFormatException to the caller.
     */
    public static String transformLongTimeFormat(String lSeconds, String strDestFormat) {
        if (StringUtil.isEmptyString(strDestFormat) ||
                null == lSeconds) {
            return null;
        }

        Date date = new Date(Long.parseLong(lSeconds));
        SimpleDateFormat sdf = new SimpleDateFormat(strDestFormat);
        return sdf.format(date);
    }

    /**
     * Treats the value as epoch milliseconds and formats it in the default zone.
     */
    public static String transformLongTimeFormat(long lSeconds, String strDestFormat) {
        if (StringUtil.isEmptyString(strDestFormat)) {
            return null;
        }

        Date date = new Date(lSeconds);
        SimpleDateFormat sdf = new SimpleDateFormat(strDestFormat);
        return sdf.format(date);
    }

    /**
     * Rounds an "H:mm:ss" duration up to whole minutes: "00:01:01" is 61 seconds, which is 1
     * minute plus a remainder, so it gives 2, while "00:02:00" gives exactly 2. Invalid text gives
     * -1.
     */
    public static int getMinuteNumberAddSecond(String calcTime) {
        if (StringUtil.isEmptyString(calcTime)) {
            return -1;
        }

        if (-2 == getSecondNumber(calcTime)) {
            return -1;
        }

        int iMinute = getSecondNumber(calcTime) / 60;
        int iSecond = getSecondNumber(calcTime) % 60;

        return (iSecond > 0) ? (iMinute + 1) : iMinute;
    }

    /**
     * Splits a second count into hours, minutes and seconds: 3725 gives "01:02:05". Hours are not
     * capped, so 360000 gives "100:00:00", and any negative input gives "0".
     */
    public static String calHourMinuteSecondFromSecond(int seconds) {
        if (seconds < 0) {
            return "0";
        }

        int hour =  seconds / 3600;
        int minute = (seconds % 3600) / 60;
        // Subtracting whole hours and minutes leaves the same value as seconds % 60.
        int second = seconds - (hour * 60 * 60) - (minute * 60);

        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Truncates to whole minutes, so "00:01:59" gives 1; invalid text gives -1.
     */
    public static int getMinuteNumber(String calcTime) {
        if (StringUtil.isEmptyString(calcTime)) {
            return -1;
        }

        if (-2 == getSecondNumber(calcTime)) {
            return -1;
        }

        return getSecondNumber(calcTime) / 60;
    }

    /**
     * Converts "H:mm:ss" text to total seconds: "1:05:07" gives 3600 + 300 + 7 = 3907. Empty or
     * non-matching text gives -2.
     */
    public static int getSecondNumber(String calcTime) {
        if (StringUtil.isEmptyString(calcTime)) {
            return -2;
        }

        int iTimeSeconds = -1;
        int iHour = -1;
        int iMinute = -1;
        int iSecond = -1;

        // Hours take one or two digits and minutes must be 00 to 59, but seconds accept any one or
        // two digits, so "0:00:75" passes and yields 75.
        String pattern = "(^[0-9]{1,2}\\:[0-5][0-9]\\:[0-9]{1,2}$)";
        if (!calcTime.matches(pattern)) {
            return -2;
        }

        final String split = ":";
        String strArray[] = calcTime.split(split);
        // The regex guarantees three all-digit parts, so parseInt cannot fail here.
        iHour = Integer.parseInt(strArray[0]);
        iMinute = Integer.parseInt(strArray[1]);
        iSecond = Integer.parseInt(strArray[2]);

        iTimeSeconds = (iHour * 60 *60) + (iMinute * 60) + iSecond;

        return iTimeSeconds;
    }

    /**
     * Returns null for empty or mismatched input. ParseException is declared for the final parse,
     * even though the format check has already parsed the same text once.
     */
    public static Date getDateByStrDate(String strDate, String strFormatType) throws ParseException {
        if (StringUtil.isEmptyString(strDate) ||
                StringUtil.isEmptyString(strFormatType)) {
            return null;
        }

        if (!checkTimeFormatType(strDate, strFormatType)) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(strFormatType);
        // Parsing uses the device zone, the same as the other formatters.
        sdf.setTimeZone(TimeZone.getDefault());

        return sdf.parse(strDate);
    }

    /**
     * Integer division truncates toward zero, so -90 seconds gives -1 and 119 seconds gives 1.
     * This overload takes the end time first.
     */
    public static int getTimeDiffMinute(String endTime, String startTime, String strFormatType) {
        int iTimeDiff = getTimeDiffSeconds(endTime, startTime, strFormatType);
        iTimeDiff /= 60;

        return iTimeDiff;
    }

    /**
     * 功能描述：获取2个时间相差多少分钟
     *
     * @param startTime
     * @param endTime
     * @return int
     */
    public static int getTimeDiffMinute(Date startTime, Date endTime) {
        // Start comes before end here, the reverse of the string overload; the same truncation to
        // minutes applies.
        int iTimeDiff = getTimeDiffSeconds(startTime, endTime);
        iTimeDiff /= 60;

        return iTimeDiff;
    }

    /**
     * Returns end minus start in whole seconds: end "2012-12-11 02:53:12" and start "2012-12-11
     * 02:50:00" give 192. Any empty or mismatched input also gives 0, which cannot be told apart
     * from equal times.
     */
    public static int getTimeDiffSeconds(String endTime, String startTime, String strFormatType) {
        if (StringUtil.isEmptyString(endTime) ) {
            return 0;
        }

        if (StringUtil.isEmptyString(startTime )) {
            return 0;
        }

        if (StringUtil.isEmptyString(strFormatType)) {
            return 0;
        }

        if (!checkTimeFormatType(endTime, strFormatType)) {
            return 0;
        }

        if (!checkTimeFormatType(startTime, strFormatType)) {
            return 0;
        }

        Date objEndTime, objStartTime;
        try {
            objEndTime = getDateByStrDate(endTime, strFormatType);
            objStartTime = getDateByStrDate(startTime, strFormatType);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        long endTimeMillis = objEndTime.getTime();
        long startTimeMillis = objStartTime.getTime();

        // Math.floor rounds negative fractions down, so -1.5 seconds becomes -2. The int cast
        // clamps spans outside int range to its limits.
        double iTimeDiff = (endTimeMillis - startTimeMillis) / 1000.0;

        return (int) (Math.floor(iTimeDiff));
    }

    /**
     * A null on either side gives 0; otherwise the result is the same floored end-minus-start
     * difference.
     */
    public static int getTimeDiffSeconds(Date startTime, Date endTime) {
        if (null == startTime ) {
            return 0;
        }

        if (null == endTime) {
            return 0;
        }

        double iTimeDiff = (endTime.getTime() - startTime.getTime()) / 1000.0;

        return (int) (Math.floor(iTimeDiff));
    }

    /**
     * Both strings must be "yyyy-MM-dd", else the result is 0. The seconds are cut into whole
     * days, so "2012-12-11" minus "2012-12-08" gives 3.
     */
    public static int getTimeDiffDays(String endTime, String startTime) {
        int iTimeDiff = getTimeDiffSeconds(endTime, startTime, STR_FORMAT_DATE);
        iTimeDiff /= 24 * 60 * 60;

        return iTimeDiff;
    }

    /**
     * Truncates toward zero: 1.5 days gives 1 and -1.5 days gives -1.
     */
    public static int getTimeDiffDays(Date startTime, Date endTime) {
        int iTimeDiff = getTimeDiffSeconds(startTime, endTime);
        iTimeDiff /= 24 * 60 * 60;

        return iTimeDiff;
    }

    /**
     * Prints daysBetween for the same pair as Date values and as strings; both ignore the time of
     * day and count whole days from 8 to 15 September.
     */
    public static void main(String[] args) throws ParseException {

        SimpleDateFormat dateformat1 = new SimpleDateFormat(STR_FORMAT_DATE_TIME);
        Date d1 = dateformat1.parse("2012-09-08 10:10:10");
        Date d2 = dateformat1.parse("2012-09-15 00:00:00");

        System.out.println(TimeUtil.daysBetween(d1, d2));
        System.out.println(TimeUtil.daysBetween("2012-09-08 10:10:10", "2012-09-15 00:00:00"));
    }

    /**
     * Reduces both dates to midnight with a "yyyy-MM-dd" format-and-parse round trip, then divides
     * the millisecond gap by one day's length. Any exception, including parseInt rejecting a count
     * outside int range, is caught and 0 is returned.
     */
    public static int daysBetween(Date smdate, Date bdate) throws ParseException {
        int iDayCount = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(STR_FORMAT_DATE);
            smdate = sdf.parse(sdf.format(smdate));
            bdate = sdf.parse(sdf.format(bdate));
            Calendar cal = Calendar.getInstance();
            cal.setTime(smdate);
            long time1 = cal.getTimeInMillis();
            cal.setTime(bdate);
            long time2 = cal.getTimeInMillis();
            long between_days = (time2 - time1) / (1000 * 3600 * 24);

            iDayCount = Integer.parseInt(String.valueOf(between_days));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iDayCount;
    }

    /**
     * Parses only the leading "yyyy-MM-dd" part of each string, because DateFormat.parse(String)
     * does not need to consume the whole text, so "2012-09-08 10:10:10" is accepted. Unparseable
     * text is caught and gives 0.
     */
    public static int daysBetween(String smdate, String bdate) throws ParseException {

        int iDayCount = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(STR_FORMAT_DATE);
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            long between_days = (time2 - time1) / (1000 * 3600 * 24);

            iDayCount = Integer.parseInt(String.valueOf(between_days));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iDayCount;
    }

    /**
     * Hours and minutes only, with the hour space-padded by "%2d": 3725 gives " 1:02" and 36000
     * gives "10:00". Negative input gives "0".
     */
    public static String calHourFromSecond(int seconds) {

        if (seconds < 0) {
            return "0";
        }

        String result = null;
        int hour, minute;

        hour = (int) (seconds / 3600);
        minute = (int) (seconds % 3600) / 60;

        result = String.format("%2d:%02d", hour, minute);

        return result;
    }

    /**
     * 功能描述：根据秒计算时间
     *
     * @param seconds
     * @return String result
     */
    public static String calFormatTimeFromSecond(int seconds) {

        // Negative input gives "0"; otherwise the split matches calHourMinuteSecondFromSecond, so
        // 3725 gives "01:02:05".
        if (seconds < 0) {
            return "0";
        }

        String result = null;
        int hour, minute, sec;

        hour = (int) (seconds / 3600);
        minute = (int) (seconds % 3600) / 60;
        sec = (int) seconds % 60;

        result = String.format("%02d:%02d:%02d", hour, minute, sec);

        return result;
    }

    /**
     * Parses a possibly fractional second count and prints whole minutes with an apostrophe:
     * "125.7" gives " 2'" (space-padded below 10) and "600" gives "10'". Text that does not parse
     * leaves sec at 0 and yields " 0'", while a negative value returns null.
     */
    public static String calMinuteFromSecond(String seconds) {
        if (null == seconds) {
            return null;
        }

        String result = null;
        int minute;
        float sec = 0;

        try {
            sec = Float.parseFloat(seconds);
            minute = ((int) sec) / 60;
        } catch (Exception e) {
            e.printStackTrace();
            minute = 0;
        }

        if (sec < 0) {
            return null;
        }

        if (minute < 10) {
            result = String.format("%2d'", minute);
        } else {
            // At two or more digits, "%02d'" and "%2d'" print the same text.
            result = String.format("%02d'", minute);
        }

        return result;
    }

    /**
     * 功能描述：检查时间的格式是否正确
     *
     * @param timeStr
     * @param strFormatType HH:mm:ss / yyyy-MM-dd / yyyy-MM-dd HH:mm:ss
     * @return boolean
     */
    public static boolean checkTimeFormatType(String timeStr, String strFormatType) {
        if (StringUtil.isEmptyString(timeStr)
                || StringUtil.isEmptyString(strFormatType)) {
            return false;
        }

        // 格式或时间字符串不合法时会抛出异常，此时视为格式不匹配
        DateFormat df2;
        Date date;
        try {
            df2 = new SimpleDateFormat(strFormatType);
            date = df2.parse(timeStr);
        } catch (Exception e) {
            return false;
        }
        // Comparing the reformatted text rejects anything SimpleDateFormat accepts loosely.
        // "2012-02-30" rolls over to 1 March and reformats differently, "2012-1-5" lacks padding,
        // and trailing text after the pattern is dropped by the parse, so all three return false.
        return timeStr.equals(df2.format(date));
    }

    /**
     * 功能描述：获取当前系统时间，距1970年1月1日0时0分0秒之间的毫秒总数
     *
     * @return long
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 功能描述：根据时间戳，转化为标准日期格式
     *
     * @param time
     * @return String
     */
    public static String getStandardDate(long time) {
        // Goes through the string overload, so the timestamp is in epoch milliseconds.
        String timeStrings = String.valueOf(time);
        return getStandardDate(timeStrings);
    }

    /**
     * 功能描述：根据时间戳，转化为标准日期格式
     *
     * @param time_str
     * @return String
     */
    public static String getStandardDate(String time_str) {
        StringBuffer sb = new StringBuffer();

        // Non-numeric text makes Long.parseLong throw NumberFormatException to the caller.
        long time = Long.parseLong(time_str);
        // t is the elapsed milliseconds since the timestamp. A future timestamp makes it negative,
        // and every branch below then falls through to "刚刚".
        long t = System.currentTimeMillis() - time;
        long seconds = (long) Math.floor(t / 1000);
        // minutes first holds t / 60. After the divisions by 1000 below, hours becomes t /
        // 3,600,000 and minutes becomes t / 60,000, each rounded down for positive t.
        long minutes = t / 60;
        long hours = (long) Math.floor(minutes / 60 / 1000.0F);
        minutes = (long) Math.floor(minutes / 1000.0F);
        // days exceeds 0 only once t / 86,400,000 is above 1, so anything older than about a day
        // prints the full date instead of relative text.
        long days = (long) Math.ceil(t / 24 / 60 / 60 / 1000.0F) - 1;

        if (days > 0) {
            return sb.append(transformLongTimeFormat(time, STR_FORMAT_DATE_TIME)).toString();
        } else {
            // Each branch needs a count of at least 2. At 90 minutes elapsed, hours is 1, so
            // control drops to the minute branch and prints "90分钟前"; 90 seconds likewise prints
            // "90秒前", and 1 second or less prints "刚刚".
            if (hours - 1 > 0) {
                // hours reaches 24 only in the short window where days is still 0, which gives
                // "1天前".
                if (hours >= 24) {
                    sb.append("1天");
                } else {
                    sb.append(hours + "小时");
                }
            } else {
                if (minutes - 1 > 0) {
                    // Exactly 60 minutes (hours is still 1) prints "1小时" instead of "60分钟", and
                    // exactly 60 seconds prints "1分钟" the same way.
                    if (minutes == 60) {
                        sb.append("1小时");
                    } else {
                        sb.append(minutes + "分钟");
                    }
                } else {
                    if (seconds - 1 > 0) {
                        if (seconds == 60) {
                            sb.append("1分钟");
                        } else {
                            sb.append(seconds + "秒");
                        }
                    } else {
                        sb.append("刚刚");
                    }
                }
            }
            // Every label except "刚刚" gets the "前" suffix.
            if (!sb.toString().equals("刚刚")) {
                sb.append("前");
            }
            return sb.toString();
        }
    }
}
