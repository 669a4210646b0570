package com.beltezo.sms.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

    private static Calendar getCalendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static int getYear(long time) {
        return getCalendar(time).get(Calendar.YEAR);
    }

    /**
     * @return 月份，从0开始
     */
    public static int getMonth(long time) {
        return getCalendar(time).get(Calendar.MONTH);
    }

    /**
     * @return 日，1..31
     */
    public static int getDayOfMonth(long time) {
        return getCalendar(time).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某日零点
     * @param month 月份，从0开始，可超出范围（0..11以外则顺延到前后年）
     */
    public static long getDatetime(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    /**
     * 某日开始时间
     * @param month 月份，从1开始
     */
    public static long getDateBeginTime(int year, int month, int day) {
        return getDatetime(year, month - 1, day);
    }

    public static long addMonth(long time, int months) {
        Calendar calendar = getCalendar(time);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }

    public static long addDays(long time, int days) {
        Calendar calendar = getCalendar(time);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /**
     * 格式化为与账单开始日期相同的"年-月-日"
     */
    public static String formatDateTime(long time) {
        return new SimpleDateFormat("yyyy-M-d").format(new Date(time));
    }
}
