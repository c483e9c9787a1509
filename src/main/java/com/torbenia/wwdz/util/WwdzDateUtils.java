/*
 * Converts between timestamps, Date and Calendar values and date strings, and renders durations
 * and countdowns as Chinese-unit or colon-separated text. Most methods build a fresh
 * SimpleDateFormat per call, while isToday reuses a per-thread "yyyy-MM-dd" formatter held in a
 * ThreadLocal. Inputs mix units: some methods take seconds and multiply by 1000, others take
 * milliseconds, and formatTimestamp and formatTimestampOrDefault guess the unit from the digit
 * count. Day differences flow from daysFromToday through dayDifferenceOfStrings, parseCalendar,
 * parseCalendarWithPattern and parseDateSafely into dayDifference, with -1 for blank or
 * unparseable text. The nested DatePattern enum supplies pattern strings to formatNow,
 * formatDateWithPattern and formatTimeWithStyle.
 */
package com.torbenia.wwdz.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * @description: 时间处理工具类
 */
public class WwdzDateUtils {


    /**
     * SimpleDateFormat keeps mutable parse and format state, so each thread gets its own instance
     * and isToday can reuse it without sharing one across threads; no locale is passed, so the
     * default locale applies.
     */
    @SuppressLint("SimpleDateFormat")
    private static final ThreadLocal<SimpleDateFormat> threadDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /***
     * 格式化成 xx前 的时间
     * @param timesamp 时间戳，单位是秒
     */
    public static String formatTimeAgo(long timesamp) {
        String result = "";

        StringBuilder stringBuffer = new StringBuilder();
        // The timestamp is in seconds, so it is scaled to milliseconds before subtracting from
        // now, and Math.ceil turns any partial second into a whole one: 200 ms elapsed becomes 1
        // second, giving "1秒前". A timestamp at or after now gives zero or a negative count, no
        // branch matches and the result is an empty string.
        long second = (long) Math.ceil((System.currentTimeMillis() - timesamp * 1000) / 1000.0);

        // Each unit is truncated from the one below it: 7500 seconds gives minute 125, hour 2 and
        // day 0, so the hour branch produces "2小时前".
        long minute = second / 60;
        long hour = minute / 60;
        long day = hour / 24;
        if (day > 0) {
            // Up to seven days reads as "N天前"; from day 8 on, the absolute time is shown instead
            // through formatTimeWithStyle, which also expects seconds and uses the "yyyy-MM-dd
            // HH:mm" pattern.
            if (day > 7) {
                //超过7天
                stringBuffer.append(formatTimeWithStyle(timesamp, DatePattern.ONLY_MINUTE));
            } else {
                stringBuffer.append(day);
                stringBuffer.append("天前");
            }
        } else if (hour > 0) {
            if (hour >= 24) {
                stringBuffer.append("1天前");
            } else {
                stringBuffer.append(hour);
                stringBuffer.append("小时前");
            }
        } else if (minute > 0) {
            if (minute >= 60) {
                stringBuffer.append("1小时前");
            } else {
                stringBuffer.append(minute);
                stringBuffer.append("分钟前");
            }
        } else if (second > 0) {
            if (second >= 60) {
                stringBuffer.append("1分钟前");
            } else {
                stringBuffer.append(second);
                stringBuffer.append("秒前");
            }
        }

        result = stringBuffer.toString();
        return result;
    }

    /**
     * 获取当前时间
     *
     * @param pattern
     */
    public static String formatNow(DatePattern pattern) {
        // Formats the current moment with the enum's pattern under Locale.CHINA, so
        // locale-dependent fields follow Chinese conventions whatever the device locale.
        Date date = Calendar.getInstance().getTime();
        return new SimpleDateFormat(pattern.getValue(), Locale.CHINA).format(date);
    }

    /**
     * 根据一个时间点，计算自该时间点以后，到当前时刻所经过的时间，并以天、时、分、秒的格式表达
     *
     * @param before
     */
    public static String formatElapsedTime(long before) {
        try {
            long now = System.currentTimeMillis();
            long intervalTime = now - before;
            // before is in milliseconds. Each component subtracts the larger units already
            // counted: 90061000 ms gives days 1, hours 25-24=1, minutes 1501-1440-60=1 and seconds
            // 90061-86400-3600-60=1, so the result is "1天1时1分1秒". With zero days the day part is
            // dropped, for example "0时5分3秒".
            Long days = intervalTime / (24 * 60 * 60 * 1000);
            Long hours = intervalTime / (60 * 60 * 1000) - days * 24;
            Long minutes = intervalTime / (60 * 1000) - days * 24 * 60 - hours * 60;
            Long seconds = intervalTime / (1000) - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;
            return days > 0 ? (days + "天" + hours + "时" + minutes + "分" + seconds + "秒") : (hours + "时" + minutes + "分" + seconds + "秒");
        } catch (Exception em) {

        }
        return "";
    }

    /**
     * 解析到分钟单位的时间戳
     *
     * @param dateText
     */
    public static Long parseMinuteTimestamp(String dateText) {
        // Parses "yyyy-MM-dd HH:mm" text in the default locale and time zone and returns epoch
        // seconds. Any exception prints a stack trace and yields 0L, so callers cannot tell a
        // failure from the epoch itself.
        String str_fm = "yyyy-MM-dd HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str_fm);
        try {
            Date date = simpleDateFormat.parse(dateText);
            return date.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * 解析中文格式的日期,而非英文短横格式
     *
     * @param dateText
     */
    public static Long parseChineseDate(String dateText) {
        // Parses the Chinese-unit "yyyy年MM月dd日" form, giving local midnight of that day in epoch
        // seconds, or 0L on any failure.
        String str_fm = "yyyy年MM月dd日";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str_fm);
        try {
            Date date = simpleDateFormat.parse(dateText);
            return date.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * @param timestamp 时间戳
     * @param pattern   格式化模式
     * @return 格式化后的时间字符串
     * @Description: 根据模式格式化时间戳
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        // 0 and -1 are treated as "no time" and produce an empty string instead of an epoch-based
        // date.
        if (timestamp == 0 || timestamp == -1) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // Unit guess by length: a value whose decimal text is at most 10 characters is taken as
        // seconds and scaled to milliseconds. A 10-digit seconds value becomes a 13-digit
        // millisecond one, and a minus sign counts toward the length.
        if (String.valueOf(timestamp).length() <= 10) {
            timestamp = timestamp * 1000;
        }
        return simpleDateFormat.format(new Date(timestamp));
    }

    public static boolean isTimestampPassed(Long timestamp) {
        // Both sides are compared in epoch seconds. A zero timestamp is never reported as passed,
        // and the Long must not be null because it is unboxed for the comparison.
        long currentTime = System.currentTimeMillis() / 1000;
        return timestamp != 0 && timestamp < currentTime;
    }

    /**
     * @param year 年份
     * @return true or false
     * @Description: 是否闰年
     */

    public static boolean isLeapYear(int year) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. A year divisible by
        // 100 but not by 400 is not a leap year; one divisible by 400 is.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public static boolean isToday(long timeStamp) {
        // The timestamp is in seconds. Same-day is decided by comparing the "yyyy-MM-dd" text of
        // now and of the timestamp in the default time zone, so the time of day is ignored. Zero
        // returns false.
        if (timeStamp != 0) {
            Date date = new Date(timeStamp * 1000);
            Date now = new Date();
            return TextUtils.equals(threadDateFormat.get().format(now), threadDateFormat.get().format(date));
        }
        return false;
    }

    public static Calendar parseCalendar(String pattern) {
        // The argument is the date text itself, not a pattern. It is parsed as "yyyy-MM-dd", and
        // the result is null when it does not parse.
        return parseCalendarWithPattern(pattern, "yyyy-MM-dd");
    }

    private static Calendar parseCalendarWithPattern(String src, String pattern) {
        Date d = parseDateSafely(src, pattern);

        if (d != null) {
            // The parsed Date is loaded into a calendar only to read its fields. A new
            // GregorianCalendar is then built from year through second, so milliseconds are
            // dropped. dayDifferenceOfStrings relies on this concrete type when it casts the
            // result.
            GregorianCalendar origin = new GregorianCalendar();

            origin.setTime(d);

            return new GregorianCalendar(origin.get(Calendar.YEAR), origin.get(Calendar.MONTH),
                    origin.get(Calendar.DAY_OF_MONTH), origin.get(Calendar.HOUR_OF_DAY), origin.get(Calendar.MINUTE),
                    origin.get(Calendar.SECOND));
        } else
            return null;
    }

    public static Date parseDate(String strDate, String pattern) {
        return parseDateSafely(strDate, pattern);
    }

    /**
     * 安全的转换日期字符串为Date,不会抛出异常,无法解析返回null
     *
     * @param src
     * @param pattern
     */
    private static Date parseDateSafely(String src, String pattern) {
        try {
            // Uses Locale.CHINA for parsing. Only ParseException is turned into null; other
            // exceptions, such as the IllegalArgumentException SimpleDateFormat raises for a
            // malformed pattern, still propagate.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            return sdf.parse(src);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 格式化字符串格式的时间戳
     *
     * @param timestampString 指定的字符串时间戳
     * @param pattern         格式化模式
     */
    public static String formatStringTimestamp(String timestampString, String pattern) {
        // The parsed value is passed straight to new Date(long), so the string must hold
        // milliseconds. Unlike formatTimestamp, there is no seconds scaling here.
        Long timestamp = ValueUtils.parseLongSafe(timestampString);
        return new SimpleDateFormat(pattern).format(new Date(timestamp));
    }


    /**
     * 格式化倒计时时间
     *
     * @return String
     *
     * example：
     *  HH:mm:ss
     *  mm:ss
     */
    public static String formatClock(int clock) {
        // clock is a count of seconds. For 3725 the fields are hour 1, min 2 and sub 5, giving
        // "01:02:05"; for 125 the hour is 0 and the result is "02:05". The Formatter is closed in
        // finally, and any exception yields "".
        Formatter formatter = null;
        try {
            StringBuilder sb = new StringBuilder();
            formatter = new Formatter(sb, Locale.CHINA);
            int sub = clock % 60;
            int min = clock / 60 % 60;
            int hour = clock / 3600;
            sb.setLength(0);
            if (hour > 0) {
                return formatter.format("%02d:%02d:%02d", hour, min, sub).toString();
            } else {
                return formatter.format("%02d:%02d", min, sub).toString();
            }
        } catch (Exception e) {
        } finally {
            if (formatter != null) {
                formatter.close();
            }
        }
        return "";
    }

    /**
     * 时间戳转时间字符串，不传format默认为  yyyy-MM-dd HH:mm:ss
     *
     * @return String
     */
    public static String formatTimestampOrDefault(long timestamp, String format) {
        // Uses the same 10-character seconds-versus-milliseconds guess as formatTimestamp. A null
        // or empty format falls back to "yyyy-MM-dd HH:mm:ss".
        if (String.valueOf(timestamp).length() <= 10) {
            timestamp = timestamp * 1000;
        }

        String timeStr = "";
        if (null != format && !format.isEmpty()) {
            timeStr = new SimpleDateFormat(format).format(new Date(timestamp));
        } else {
            timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp));
        }
        return timeStr;
    }

    /**
     * 时间戳转时间字符串
     *
     * @return String
     */
    public static String formatMillis(long timeMillis, String format) {
        // Takes milliseconds with no unit guessing; zero alone is treated as "no time".
        if (timeMillis == 0) {
            return "";
        } else {
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(new Date(timeMillis));
        }
    }


    /**
     * 将Date转成Unix时间戳
     * @param date 日期
     * @return 秒级时间戳
     */
    public static Integer toUnixSeconds(final Date date) {

        if (null==date) {
            return null;
        }

        // Epoch milliseconds become whole seconds, and the int cast keeps the value exact only
        // while it fits in the int range. A null Date returns null rather than 0.
        final int ts = (int) (date.getTime() / 1000);
        return ts;
    }


    /**
     * 将字符串转成时间戳 (秒级)
     * @param timeStamp "2008-08-08 08:08:08"
     * @param pattern The pattern that dates will be formatted with
     */
    public static Integer parseToUnixSeconds(String timeStamp, String pattern) {

        // A parse failure prints its stack trace and becomes null, which then returns null instead
        // of reaching toUnixSeconds.
        final SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date;
        try {
            date = format.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        if (null==date) {
            return null;
        }

        return toUnixSeconds(date);
    }

    public static String formatDate(final Date date, final String pattern) {

        // Null date returns null, not an empty string, unlike most formatters here.
        if (null==date) {
            return null;
        }

        final DateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        return format.format(date);
    }

    public static String formatDateWithPattern(Date date, DatePattern pattern) {
        // Locale.CHINA, matching formatNow; the Date must not be null.
        return new SimpleDateFormat(pattern.getValue(), Locale.CHINA).format(date);
    }

    private static String padTwoDigits(int num) {
        // Left-pads single digits: 7 becomes "07" and 12 stays "12". Only the range 0 to 9 gets a
        // zero.
        return (num < 10) ? ("0" + num) : String.valueOf(num);
    }

    public static String formatDay(Date date){
        return formatObject(date, "yyyy-MM-dd");
    }

    public static String formatChineseDateString(String timeStamp) {
        // The string must be decimal epoch milliseconds; Long.valueOf throws NumberFormatException
        // for anything else.
        return formatObject(Long.valueOf(timeStamp), "yyyy年MM月dd日");
    }

    private static String formatObject(Object timeStamp, String pattern) {
        // DateFormat.format(Object) accepts either a Date or a Number read as epoch milliseconds,
        // which lets the Long-based callers share this helper with the Date-based ones.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(timeStamp);
    }

    /**
     * 将毫秒转化为 xx分xx秒xx
     *
     * @param duration
     * @param type -1:取整为 xx分钟 或 xx小时
     *             其他: xx分xx秒xx
     */
    public static String formatDurationFromMillis(Long duration, int type) {
        String spend = "";
        // duration is in milliseconds. Each field removes the larger units already counted, and ss
        // is the tenths-of-a-second digit. For 125340 ms: day 0, hour 0, min 2, s 5, and the
        // leftover 340 ms gives ss 3, so the default format is "2分05秒03".
        long day = duration / (24 * 60 * 60 * 1000);
        long hour = (duration / (60 * 60 * 1000) - day * 24);
        long min = ((duration / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (duration / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        long ss = (duration - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - min * 60 * 1000 - s * 1000) / 100 % 10;
        spend += ss < 10 ? "0" + ss : ss + "";
        spend = (s < 10 ? "0" + s : s + "") + "秒" + spend;
        spend = min + "" + "分" + spend;
        // Type -1 rounds up to whole minutes when seconds remain: 125340 ms becomes "3分钟", while
        // an exact 120000 ms stays "2分钟".
        if (type == -1) {
            if (s > 0) {
                // Rounding up from minute 59 switches to hours: 3599000 ms has min 59 and s 59, so
                // it becomes "1小时".
                if (min + 1 < 60) {
                    spend = (min + 1) + "";
                    spend += "分钟";
                } else {
                    spend = (hour + 1) + "";
                    spend += "小时";
                }
            } else {
                spend = min + "";
                spend += "分钟";
            }
        }
        return spend;
    }

    /**
     * 将毫秒转化为 xx时xx分xx秒
     *
     * @param seconds 毫秒
     * @param type    0:时、分、秒
     *                1:时
     *                2:分
     *                3:秒
     *                -1:xx小时xx分钟
     */
    public static String formatDurationSeconds(Long seconds, int type) {
        // Despite the parameter name the input is milliseconds, reduced to whole seconds. At or
        // below 3600 seconds the same millisecond value and type go to formatDurationFromMillis.
        int seconds_ = (int) (seconds / 1000);
        if (seconds_ > 3600) {
            int min = 0;
            int h = 0;
            if (seconds_ > 60) {
                // For 3725000 ms the seconds count is 3725, which splits into min 62 and seconds
                // 5, then into h 1 and min 2.
                min = seconds_ / 60;
                seconds_ = seconds_ % 60;
            }
            if (min >= 60) {
                h = min / 60;
                min = min % 60;
            }
            String h_ = "";
            String m_ = "";
            String s_ = "";
            h_ = h < 10 ? ("0" + h) : h + "";
            s_ = seconds_ < 10 ? ("0" + seconds_) : seconds_ + "";
            m_ = min < 10 ? ("0" + min) : min + "";

            // With those values, type 0 gives "01时02分05", type 1 the unpadded hour "1", type 2
            // "02", type 3 "05" and type -1 "01小时02分钟". Any other type falls through to the type-0
            // form.
            if (type == 0) {
                return h_ + "时" + m_ + "分" + s_;
            } else if (type == 1) {
                return h + "";
            } else if (type == 2) {
                return m_ + "";
            } else if (type == 3) {
                return s_ + "";
            } else if (type == -1) {
                // A whole number of hours drops the minute part, for example "02小时".
                if (min == 0) {
                    return h_ + "小时";
                }
                return h_ + "小时" + m_ + "分钟";
            }
            return h_ + "时" + m_ + "分" + s_;
        } else {
            return formatDurationFromMillis(seconds, type);
        }
    }
    public static String formatDateTime(long millis) {
        // millis is epoch milliseconds, formatted under Locale.CHINA.
        return formatObject(millis, "yyyy-MM-dd HH:mm:ss");
    }
    public static String formatMinute(String timeStamp) {
        // The string must be decimal epoch milliseconds; a non-numeric value throws
        // NumberFormatException.
        return formatObject(Long.valueOf(timeStamp), "yyyy-MM-dd HH:mm");
    }
    public static String formatMonthDayMinute(Date date){
        // Shows month, day and time only, with no year.
        return formatObject(date,"MM-dd HH:mm");
    }

    public static String formatDayHourMinute(long seconds) {
        // Zero or negative seconds give "". Zero-valued fields are omitted, so 90061 gives
        // "1天1时1分" and 3600 gives "1时".
        if (seconds <= 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        long day = seconds / (24 * 3600);
        long hour = seconds % (24 * 3600) / 3600;
        long min = seconds % 3600 / 60;
        long sec = seconds % 60;
        if (day > 0) {
            result.append(day);
            result.append("天");
        }
        if (hour > 0) {
            result.append(hour);
            result.append("时");
        }
        if (min > 0) {
            result.append(min);
            result.append("分");
        }
        return result.toString();
    }

    public static String formatDurationPadded(long seconds) {
        // Fields are zero-padded, and minutes are always shown. 65 gives "01分05秒"; 3725 gives
        // "01时02分" with seconds dropped; 86400 gives "01天00分" because the zero hour is skipped.
        if (seconds <= 0) {
            return "";
        }

        final StringBuilder result = new StringBuilder();
        long day = seconds / (24 * 3600);
        long hour = seconds % (24 * 3600) / 3600;
        long min = seconds % 3600 / 60;
        long sec = seconds % 60;
        if (day > 0) {
            if (day < 10) {
                result.append("0");
            }
            result.append(day);
            result.append("天");
        }
        if (hour > 0) {
            if (hour < 10) {
                result.append("0");
            }
            result.append(hour);
            result.append("时");
        }
        if (min < 10) {
            result.append("0");
        }
        result.append(min);
        result.append("分");
        if (day > 0 || hour > 0) {
            // 前边是天或时，秒数不显示
        } else {
            if (sec < 10) {
                result.append("0");
            }
            result.append(sec);
            result.append("秒");
        }
        return result.toString();
    }

    /**
     * xx分xx秒
     * xx小时xx分
     * xx天xx小时xx分
     *
     * @param seconds
     */
    public static String formatSecondsChinese(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        final StringBuilder result = new StringBuilder();
        // Narrowed to int before splitting. 125 gives "02分05秒". 7325 has h 2 and min 2, giving
        // "02小时02分". 180000 has h 50, over the 48-hour limit, so it becomes day 2 and h 2, giving
        // "02天02小时00分".
        int time = (int) seconds;
        int h = time / 3600;
        if (h == 0) {
            // xx分xx秒
            int min = time / 60;
            int sec = time % 60;
            result.append(padTwoDigits(min)).append("分").append(padTwoDigits(sec)).append("秒");
        } else if (h <= 48) {
            // 2天内，xx时xx分
            int secs = time / 60;
            int min = secs % 60;
            result.append(padTwoDigits(h)).append("小时").append(padTwoDigits(min)).append("分");
        } else {
            // 2天后，x天xx时xx分
            int day = h / 24;
            h = h % 24;
            int min = time / 60 % 60;
            result.append(padTwoDigits(day)).append("天").append(padTwoDigits(h)).append("小时").append(padTwoDigits(min)).append("分");
        }
        return result.toString();
    }

    public static String formatClockHms(long seconds) {
        // The hour field appears only when non-zero and is not capped: 3725 gives "01:02:05" and
        // 125 gives "02:05".
        StringBuffer result = new StringBuffer();
        if (seconds <= 0) {
            return "";
        }
        long h = seconds / 3600;
        long seconds_ = seconds % 3600;
        long min = seconds_ / 60;
        long sec = seconds_ % 60;
        if (h > 0) {
            if (h < 10) {
                result.append("0");
            }
            result.append(h).append(":");
        }
        if (min < 10) {
            result.append("0");
        }
        result.append(min).append(":");
        if (sec < 10) {
            result.append("0");
        }
        return result.append(sec).toString();
    }

    /**
     * 两位 0x
     * xx:xx:xx
     *
     * @param seconds
     */
    public static String formatClockZeroPadded(long seconds) {
        // Always three fields. The zero branches emit "00", which is the same as padding a zero,
        // so 125 gives "00:02:05" and 3600 gives "01:00:00".
        if (seconds <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        long h = seconds / 3600;
        long seconds_ = seconds % 3600;
        long min = seconds_ / 60;
        long sec = seconds_ % 60;
        if (h > 0) {
            if (h < 10) {
                sb.append("0");
            }
            sb.append(h);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }
        if (min > 0) {
            if (min < 10) {
                sb.append("0");
            }
            sb.append(min);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }
        if (sec > 0) {
            if (sec < 10) {
                sb.append("0");
            }
            sb.append(sec);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * xx:xx:xx
     * xx:xx:0x
     *
     * @param millis 毫秒
     */
    public static String formatClockTenths(long millis) {
        // millis is in milliseconds. Under an hour the layout is minutes, seconds and the tenths
        // digit: 125340 ms has min 2, sec 5 and ss 3, giving "02:05:03". With hours the tenths are
        // dropped, so 3725000 ms gives "01:02:05".
        if (millis <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long seconds_ = seconds % 3600;
        long min = seconds_ / 60;
        long sec = seconds_ % 60;
        long ss = millis / 100 % 10;
        if (h == 0) {
            if (min > 0) {
                if (min < 10) {
                    sb.append("0");
                }
                sb.append(min);
                sb.append(":");
            } else {
                sb.append("00");
                sb.append(":");
            }
            if (sec > 0) {
                if (sec < 10) {
                    sb.append("0");
                }
                sb.append(sec).append(":");
            } else {
                sb.append("00");
                sb.append(":");
            }
            if (ss > 0) {
                sb.append("0").append(ss);
            } else {
                sb.append("00");
            }
            return sb.toString();
        } else {
            if (h < 10) {
                sb.append("0");
            }
            sb.append(h);
            sb.append(":");
        }
        if (min > 0) {
            if (min < 10) {
                sb.append("0");
            }
            sb.append(min);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }
        if (sec > 0) {
            if (sec < 10) {
                sb.append("0");
            }
            sb.append(sec);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * xx:xx:xx
     * xx:xx:xx (分:秒:百分秒)
     *
     * @param millis 毫秒
     */
    public static String formatClockHundredths(long millis) {
        StringBuilder sb = new StringBuilder();
        // ss is hundredths of a second, the remaining milliseconds divided by 10. 125340 ms has
        // min 2, sec 5 and ss 34, giving "02:05:34". Zero gives "00:00:00", not an empty string.
        // With hours present, the hundredths are left off.
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long seconds_ = seconds % 3600;
        long min = seconds_ / 60;
        long sec = seconds_ % 60;
        long ss = millis % 1000 / 10;

        if (h > 0) {
            if (h < 10) {
                sb.append("0");
            }
            sb.append(h);
            sb.append(":");
        }
        if (min > 0) {
            if (min < 10) {
                sb.append("0");
            }
            sb.append(min);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }
        if (sec > 0) {
            if (sec < 10) {
                sb.append("0");
            }
            sb.append(sec);
        } else {
            sb.append("00");
        }
        if (h == 0) {
            sb.append(":");
            if (ss > 0) {
                if (ss < 10) {
                    sb.append("0");
                }
                sb.append(ss);
            } else {
                sb.append("00");
            }
        }
        return sb.toString();
    }

    /**
     * @param second
     * @Description: 将秒数改成中文格式：1小时03分08秒
     */
    public static String formatChineseDuration(long second) {
        // The hour is unpadded and shown only when non-zero, while minutes and seconds are always
        // padded: 3725 gives "1小时02分05秒" and 65 gives "01分05秒".
        StringBuffer result = new StringBuffer();
        if (second <= 0) {
            return "";
        }
        long h = second / 3600;
        long seconds_ = second % 3600;
        long min = seconds_ / 60;
        long sec = seconds_ % 60;
        if (h > 0) {
            result.append(h).append("小时");
        }
        if (min < 10) {
            result.append("0");
        }
        result.append(min).append("分");
        if (sec < 10) {
            result.append("0");
        }
        return result.append(sec).append("秒").toString();
    }

    /**
     * @return String
     * @Title: getCurrentDate
     * @Description: 获取当前的日期,返回格式为 yyyy-MM-dd 字符串
     */

    public static String getCurrentDate() {
        // Uses the same Locale.CHINA helper as the other formatters; daysFromToday compares its
        // result against other "yyyy-MM-dd" text.
        return formatObject(new Date(), "yyyy-MM-dd");
    }

    /**
     * @return String
     * @Title: getCurrentDateTime
     * @Description: 获取当前的日期和时间,返回格式为 yyyy-MM-dd HH:mm:ss 字符串
     */

    public static String getCurrentDateTime() {
        return formatObject(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @param timestamp 时间戳（秒）
     * @param style     日期样式
     * @return 格式化后的时间字符串
     * @Description: 根据日期样式格式化时间戳
     */
    public static String formatTimeWithStyle(Long timestamp, DatePattern style) {
        // timestamp is in seconds. Null and zero both give "", and the product is passed as a
        // Long, which DateFormat.format reads as milliseconds.
        if (timestamp == null || timestamp == 0) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(style.getValue());
        return simpleDateFormat.format((timestamp * 1000));
    }


    public static long daysBetween(String beforeDate, String afterDate) {
        long between_days = 0;
        try {
            // Both dates parse to local midnight, and the millisecond gap is divided by one day
            // and truncated. An earlier afterDate gives a negative count, and a parse failure
            // prints its stack trace and returns 0.
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = dfs.parse(beforeDate);
            Date d2 = dfs.parse(afterDate);
            between_days = (d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return between_days;
    }


    /**
     * 获得当前与给定日期的天数差
     *
     * @param calendarLarge 大的时间
     * @param calendarSmall 小的时间
     * @return 天数
     */
    private static int dayDifference(Calendar calendarLarge, Calendar calendarSmall) {
        int dayOfYearLarge = calendarSmall.get(Calendar.DAY_OF_YEAR);
        int dayOfYearSmall = calendarLarge.get(Calendar.DAY_OF_YEAR);
        // 如果在同一年中，直接取差
        if (calendarLarge.get(Calendar.YEAR) == calendarSmall.get(Calendar.YEAR)) {
            return dayOfYearLarge - dayOfYearSmall;
        } else {
            // 中间所隔的整年的天数加上今年的天数就是现在与过去制定时间所差的天数
            int numsOfYear = calendarLarge.get(Calendar.YEAR) - calendarSmall.get(Calendar.YEAR);

            int result = isLeapYear(calendarSmall.get(Calendar.YEAR)) ? (366 - dayOfYearLarge) : (365 - dayOfYearLarge);

            // Runs numsOfYear-1 times, adding 366 or 365 for each year strictly between the two,
            // as decided by isLeapYear.
            for (int i = 0; i < numsOfYear - 1; ++i) {
                result = result + (isLeapYear(calendarSmall.get(Calendar.YEAR) + i + 1) ? 366 : 365);
            }

            result = result + dayOfYearSmall;

            return result;
        }
    }

    /**
     * 计算两个时间字符串"yyyy-MM-dd"相差多少天，使用dayDifference方法
     *
     * @param date_large 未来的时间（大的时间）
     * @param date_small 过去的时间（小的时间）
     * @return 天数 (date未来时间)，-1：参数错误
     */
    public static int dayDifferenceOfStrings(String date_large, String date_small) {
        // Blank input is rejected with -1 before parsing.
        if (TextUtils.isEmpty(date_large) || TextUtils.isEmpty(date_small)) {
            return -1;
        }
        // 无法解析为 "yyyy-MM-dd" 日期时返回null
        GregorianCalendar calendar_large = (GregorianCalendar) parseCalendar(date_large);
        // The cast holds because parseCalendarWithPattern only ever builds a GregorianCalendar;
        // null means the text did not match "yyyy-MM-dd", which also returns -1.
        GregorianCalendar calendar_small = (GregorianCalendar) parseCalendar(date_small);
        if (calendar_large == null || calendar_small == null) {
            return -1;
        }
        return dayDifference(calendar_large, calendar_small);
    }

    /**
     * 计算未来时间距离今天相差多少天
     *
     * @param future
     * @return 天数 (future未来时间)，-1：参数错误
     */
    public static int daysFromToday(String future) {
        // Today's "yyyy-MM-dd" string is passed as the smaller date, so the result counts from
        // today toward future.
        String today = getCurrentDate();
        return dayDifferenceOfStrings(future, today);
    }

    /**
     * Each constant overrides the abstract getValue with a fixed SimpleDateFormat pattern, so
     * every constant is required to supply one; callers pass getValue() straight to a
     * SimpleDateFormat constructor.
     */
    public enum DatePattern {
        ALL_TIME {
            @Override
            public String getValue() {
                return "yyyy-MM-dd HH:mm:ss";
            }
        },//返回完整的时间格式
        ONLY_MONTH {
            @Override
            public String getValue() {
                return "yyyy-MM";
            }
        },//返回年 月的日期格式
        ONLY_DAY {
            @Override
            public String getValue() {
                return "yyyy-MM-dd";
            }
        },//返回天的日期格式
        ONLY_HOUR {
            @Override
            public String getValue() {
                return "yyyy-MM-dd HH";
            }
        },//返回时的日期格式
        ONLY_MINUTE {
            @Override
            public String getValue() {
                return "yyyy-MM-dd HH:mm";
            }
        },//返回分的日期格式
        ONLY_MONTH_DAY {
            @Override
            public String getValue() {
                return "MM-dd";
            }
        },//返回月 日的日期格式
        ONLY_MONTH_SEC {
            @Override
            public String getValue() {
                return "MM-dd HH:mm";
            }
        },//返回月 日 小时 日期格式
        ONLY_TIME {
            @Override
            public String getValue() {
                return "HH:mm:ss";
            }
        },//返回时分秒的日期格式
        ONLY_HOUR_MINUTE {
            @Override
            public String getValue() {
                return "HH:mm";
            }
        };//返回时分 的日期格式

        public abstract String getValue();
    }
}
