/*
 * Turns a timestamp string into relative Chinese text: it parses the string, subtracts the time
 * from the current clock and picks a unit by threshold.
 */
package com.ralbelio.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示：把发布时间写成离现在多久，如 "刚刚"、"5分钟前"、"3小时前"、"2天前"，更早的写日期。
 */
public class StringFormat {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * @param time "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"，或 1970 年起的秒（10 位）/毫秒（13 位）
     * @return 相对时间；读不出的时间原样返回
     */
    public static String formatString(String time) {
        if (time == null) {
            return "";
        }
        Date date = parse(time.trim());
        if (date == null) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A future time gives a negative diff and also reads as 刚刚. Units are truncated: a diff of
        // 5 min 50 s gives 5分钟前, and 29 days 23 h still gives 29天前.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        // Ten digits are taken as seconds and multiplied by 1000; thirteen digits are taken as
        // milliseconds.
        if (time.matches("\\d{10}|\\d{13}")) {
            long millis = Long.parseLong(time);
            return new Date(time.length() == 10 ? millis * 1000 : millis);
        }
        // The longer pattern is tried first, so seconds are kept when present.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException e) {
                // 试下一个格式
            }
        }
        return null;
    }
}
