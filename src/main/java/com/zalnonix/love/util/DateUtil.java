/*
 * Formats dates with patterns in the Locale.CHINA format, on the device's default time zone, for a
 * day stamp and for chat times shortened by how far back they are.
 */
package com.zalnonix.love.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 今天的日期 yyyy-MM-dd（本地时区），用于每日 token
     */
    public static String getToday() {
        // A new formatter on each call, since SimpleDateFormat keeps per-use state.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 聊天时间：今天 HH:mm，昨天 "昨天 HH:mm"，今年 MM-dd，更早 yyyy-MM-dd；
     * mustIncludeTime 为 true 时今天以前的日期也带 HH:mm
     */
    public static String getTimeStringAutoShort(Date date, boolean mustIncludeTime) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Added to yesterday's and older patterns only; today always shows just HH:mm.
        String time = mustIncludeTime ? " HH:mm" : "";
        String pattern;
        if (isSameDay(now, then)) {
            pattern = "HH:mm";
        } else {
            Calendar yesterday = Calendar.getInstance();
            // add, not roll, so on the first day of a year yesterday falls in the previous year.
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (isSameDay(yesterday, then)) {
                // Quoting makes the formatter print the text literally; without mustIncludeTime
                // the result is only "昨天", with no time.
                pattern = "'昨天'" + time;
            } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
                // Any other date in the current year, future ones included, shows month and day.
                pattern = "MM-dd" + time;
            } else {
                pattern = "yyyy-MM-dd" + time;
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Same calendar year and same day of that year, both in the default time zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
