/*
 * Formats the current time, or a given millisecond timestamp, as text using shared
 * SimpleDateFormat instances.
 */
package com.syvovio.crlgeneral.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    private static TimeUtil timeUtil;

    /**
     * Full date-time pattern used by getFormatTimeString; both formats are public and use the
     * default time zone and locale.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private TimeUtil() {

    }

    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    public static TimeUtil getInstance() {
        if (timeUtil == null) {
            timeUtil = new TimeUtil();
        }
        return timeUtil;
    }

    //获取系统当前时间并转换为上述格式
    public String getFormatTimeString() {
        Date date = new Date();
        return dateTimeFormat.format(date);
    }

    /**
     * time is milliseconds since the epoch; the caller picks the pattern, for example timeFormat
     * for hours, minutes and seconds only.
     */
    public String getFormatTime(long time, SimpleDateFormat simpleDateFormat) {
        return simpleDateFormat.format(new Date(time));
    }

}
