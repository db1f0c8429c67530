/*
 * A plain year, month and day value used by the calendar view and its callbacks; the fields are
 * public and mutable, and the class is Serializable.
 */
package com.ralbelio.calendar.doim;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 日历中的一天；month 从 1 开始（1 = 一月）。
 */
public class CustomDate implements Serializable {
    public int year;
    public int month;
    public int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * 今天
     */
    public CustomDate() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to keep month 1-based.
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isSameDay(int year, int month, int day) {
        return this.year == year && this.month == month && this.day == day;
    }
}
