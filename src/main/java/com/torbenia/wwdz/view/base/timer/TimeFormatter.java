/*
 * Formats millisecond durations as day, hour, minute, second and hundredth fields, and formats
 * second-based epoch times as calendar text. formatTicks builds the fixed five-field string,
 * splitTime cuts it apart, and each public formatter picks the fields it needs.
 */
package com.torbenia.wwdz.view.base.timer;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具类
 *
 */
public class TimeFormatter {

    /**
     * 将时间分割为几部分，正常分隔为5部分：DD、HH、mm、ss、SS；不正常返回null，需要重置默认值。
     *
     * @param time 格式化后的时间字符串
     * @return 时间序列
     */
    private static String[] splitTime(String time) {
        // Anything other than exactly five colon-separated parts gives null, which the callers
        // turn into an empty string.
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String[] divideTime = time.split(":");
        return divideTime.length != 5 ? null : divideTime;
    }

    /***
     * 毫秒级计时Format
     *
     * @param time 时间轴，毫秒
     * @return DD:HH:mm:ss
     */
    public static String formatDhms(long time) {
        String[] divideTime = splitTime(formatTicks(time));
        if (divideTime == null) {
            return "";
        }
        // Drops the hundredths field; for example, 90,061,010 ms gives 01:01:01:01.
        return divideTime[0] + ":" + divideTime[1] + ":" + divideTime[2] + ":" + divideTime[3];
    }

    /***
     * 毫秒级计时Format
     *
     * @param time 时间轴，毫秒
     * @return XX时XX分XX秒
     */
    public static String formatChinese(long time) {
        String[] divideTime = splitTime(formatTicks(time));
        if (divideTime == null) {
            return "";
        }
        // The hour field is the hour within the day. So 25 hours (90,000,000 ms) counts as 1 and
        // prints 01时00分00秒, while exactly 24 hours prints 00分00秒.
        if (parseLongOrZero(divideTime[1]) > 0) {
            return divideTime[1] + "时" + divideTime[2] + "分" + divideTime[3] + "秒";
        } else {
            return divideTime[2] + "分" + divideTime[3] + "秒";
        }
    }

    /***
     * 毫秒级计时Format
     *
     * @param time 时间轴，毫秒
     * @return HH:mm:ss
     */
    public static String formatHms(long time) {
        String[] divideTime = splitTime(formatTicks(time));
        if (divideTime == null) {
            return "";
        }
        // Days are left out and hours wrap at 24, so 90,000,000 ms gives 01:00:00.
        return divideTime[1] + ":" + divideTime[2] + ":" + divideTime[3];
    }

    /***
     * 秒级计时Format
     *
     * @param time 时间轴，秒
     * @return 日期
     */
    public static String formatDateTime(long time) {
        // Takes seconds since the epoch; the pattern uses the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        return dateFormat.format(new Date(time * 1000));
    }

    /***
     * 毫秒级计时的核心处理逻辑
     *
     * @param time 时间轴，毫秒
     * @return 新时间轴
     */
    private static String formatTicks(long time) {
        StringBuilder text = new StringBuilder();
        // Each field is the remainder within its larger unit, and ms holds hundredths. Example:
        // 90,061,010 ms is 1 day, 1 h, 1 min, 1 s and 1 hundredth, giving 01:01:01:01:01.
        long day = time / 1000 / 86400;
        long hour = (time % 86400000) / (3600000);
        long minute = (time % 3600000) / 60000;
        long second = (time % 60000) / 1000;
        long ms = (time % 1000) / 10;
        // Fields under 10 get a leading zero, and zero or negative fields print 00, so any
        // negative time gives 00:00:00:00:00. Day counts over 99 print all their digits.
        if (day > 0) {
            if (day < 10) {
                text.append("0");
            }
            text.append(day);
            text.append(":");
        } else {
            text.append("00");
            text.append(":");
        }
        if (hour > 0) {
            if (hour < 10) {
                text.append("0");
            }
            text.append(hour);
            text.append(":");
        } else {
            text.append("00");
            text.append(":");
        }
        if (minute > 0) {
            if (minute < 10) {
                text.append("0");
            }
            text.append(minute);
            text.append(":");
        } else {
            text.append("00");
            text.append(":");
        }
        if (second > 0) {
            if (second < 10) {
                text.append("0");
            }
            text.append(second);
            text.append(":");
        } else {
            text.append("00");
            text.append(":");
        }
        if (ms > 0) {
            if (ms < 10) {
                text.append("0");
            }
            text.append(ms);
        } else {
            text.append("00");
        }
        return text.toString();
    }

    /***
     * Long解析
     *
     * @param key 待解析的字符串
     * @return 转换结果或0
     */
    private static long parseLongOrZero(String key) {
        try {
            // Any parse failure, including a null string, returns 0.
            return Long.parseLong(key);
        } catch (Exception e) {
            return 0;
        }
    }
}
