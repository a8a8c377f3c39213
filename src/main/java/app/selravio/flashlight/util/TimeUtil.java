/*
 * Formats times as text: a count of seconds as a zero-padded clock string, the current hour and
 * minute, the current date with an English month name, and the hour and minute as separate
 * strings. getInstance is synchronized and returns one shared instance; only getDateText writes
 * the calendar field, and the other methods use their own Calendar.
 */
package app.selravio.flashlight.util;

import java.util.Calendar;

import com.valnero.util.StringUtils;

/**
 * 时间工具
 */
public class TimeUtil {

    private static TimeUtil instance;
    private Calendar calendar;

    private TimeUtil() {
    }

    public synchronized static TimeUtil getInstance() {
        if (instance == null) {
            instance = new TimeUtil();
        }
        return instance;
    }

    /**
     * format second to 00:00:00
     */
    public String formatDuration(int second) {
        // Each branch pads fields below 10 with a leading 0: 7 gives 00:00:07, 75 gives 00:01:15,
        // and 3725 splits into 1 h, 2 m, 5 s and gives 01:02:05.
        String duration = "";
        if (second < 10) {
            duration = "00:00:0" + second;
        } else if (second < 60) {
            duration = "00:00:" + second;
        } else if (second < 60 * 60) {
            int minutes = second / 60;
            int seconds = second - 60 * minutes;
            if (minutes < 10) { // 小于10分钟
                if (seconds < 10) { // 小于10秒
                    duration = "00:0" + minutes + ":0" + seconds;
                } else {
                    duration = "00:0" + minutes + ":" + seconds;
                }
            } else {
                if (seconds < 10) { // 小于10秒
                    duration = "00:" + minutes + ":0" + seconds;
                } else {
                    duration = "00:" + minutes + ":" + seconds;
                }
            }
        } else {
            // From 3600 up the value splits into hours, minutes and seconds; hours are padded only
            // below 10, so 36061 gives 10:01:01 and 360000 gives 100:00:00.
            int h = second / 3600;
            int m = (second - 3600 * h) / 60;
            int s = second - 3600 * h - 60 * m;
            if (h < 10) { // 小于10小时
                if (m < 10) { // 小于10分钟
                    if (s < 10) {
                        duration = "0" + h + ":0" + m + ":0" + s;
                    } else {
                        duration = "0" + h + ":0" + m + ":" + s;
                    }
                } else {
                    if (s < 10) {
                        duration = "0" + h + ":" + m + ":0" + s;
                    } else {
                        duration = "0" + h + ":" + m + ":" + s;
                    }
                }
            } else {
                if (m < 10) { // 小于10分钟
                    if (s < 10) {
                        duration = h + ":0" + m + ":0" + s;
                    } else {
                        duration = h + ":0" + m + ":" + s;
                    }
                } else {
                    if (s < 10) {
                        duration = h + ":" + m + ":0" + s;
                    } else {
                        duration = h + ":" + m + ":" + s;
                    }
                }
            }

        }
        return duration;
    }

    public String getHourMinute() {
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23 and only the minute is padded, so five past nine reads
        // 9:05, not 09:05.
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);
        if (m < 10) {
            return h + ":0" + m;
        } else {
            return h + ":" + m;
        }
    }

    public String getDateText() {
        final long FORMAT_DATE = System.currentTimeMillis();
        // The calendar is reset to the current time on each call.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(FORMAT_DATE);
        String date = calendar.get(Calendar.YEAR) + "";
        String month = null;
        // Calendar.MONTH is 0-based and is matched here against the Calendar constants, so no
        // offset is needed.
        switch (calendar.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
                month = "January";
                break;
            case Calendar.FEBRUARY:
                month = "February";
                break;
            case Calendar.MARCH:
                month = "March";
                break;
            case Calendar.APRIL:
                month = "April";
                break;
            case Calendar.MAY:
                month = "May";
                break;
            case Calendar.JUNE:
                month = "June";
                break;
            case Calendar.JULY:
                month = "July";
                break;
            case Calendar.AUGUST:
                month = "August";
                break;
            case Calendar.SEPTEMBER:
                month = "September";
                break;
            case Calendar.OCTOBER:
                month = "October";
                break;
            case Calendar.NOVEMBER:
                month = "November";
                break;
            case Calendar.DECEMBER:
                month = "December";
                break;
        }
        // Passes the month, a tab, the unpadded day, a comma, two tabs and the year to
        // StringUtils.concat, in that order.
        date = StringUtils.concat(month, "\t", calendar.get(Calendar.DAY_OF_MONTH) + "", ",", "\t\t", date);
        return date;
    }

    public String[] getTimeParts() {
        String[] timeParts = new String[2];
        final long FORMAT_DATE = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(FORMAT_DATE);
        int h = c.get(Calendar.HOUR_OF_DAY);
        int m = c.get(Calendar.MINUTE);
        timeParts[0] = h + "";
        // Returns {hour, minute} with the hour unpadded and the minute padded to two digits, so
        // 9:05 gives {"9", "05"}.
        timeParts[1] = m < 10 ? "0" + m : m + "";
        return timeParts;
    }

}
