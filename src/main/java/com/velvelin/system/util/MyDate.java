/*
 * Formats and parses times in the yyyy-MM-dd HH:mm:ss pattern, turning a past time into a relative
 * label.
 */
package com.velvelin.system.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyDate {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间，如 2017-05-08 09:30:00
     */
    public static String getDateEN() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * 把时间显示为 刚刚 / N分钟前 / N小时前 / N天前，一周以前的显示日期
     */
    public static String getTimeFormatText(String time) {
        if (StringUtil.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Seconds since the time: 90 gives 1分钟前, 7200 gives 2小时前, three days give 3天前; a future
        // time is negative and gives 刚刚.
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 7 * 24 * 3600) {
            return diff / (24 * 3600) + "天前";
        }
        // Seven days or more shows just the date part, the first ten characters.
        return time.substring(0, 10);
    }
}
