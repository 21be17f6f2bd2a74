/*
 * Each call builds its own SimpleDateFormat in Locale.CHINA, so no formatter is shared between
 * threads. formatDate(long) and today both go through formatDate(Date), so all three give the same
 * date text.
 */
package org.jy.driving.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化：日期 "yyyy-MM-dd"，时间 " HH:mm:ss"（前面带空格，接在日期后面显示），星期 "星期一"
 */
public class DateUtil {

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat(" HH:mm:ss", Locale.CHINA).format(date);
    }

    public static String getWeekDay(Date date) {
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }

    public static String today() {
        return formatDate(new Date());
    }
}
