/*
 * Static helpers that format timestamps with a caller-supplied SimpleDateFormat pattern in the
 * default locale and time zone.
 */
package com.pelverel.airconditioner.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

    public  class TimeUtils {


    /**
     * 时间戳转换成日期字符
     * @param time
     * @param formatType > 	yyyy/MM/dd
     * @return
     */
    public static String curTime2Date(long time,String formatType) {
        // time is in milliseconds since the epoch.
        Date date = new Date(time);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatType);
        return dateFormat.format(calendar.getTime());
    }


    public static String getDateToString(String time,String formatType) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        // Treats the string as seconds and appends three zeros to get milliseconds, so "12"
        // becomes 12000; text that is not a number throws NumberFormatException.
        String sd = sdf.format(  new Date(Long.parseLong(time+"000")) );
        return sd;
    }

}
