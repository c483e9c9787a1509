/*
 * Turns timestamps into Chinese display strings for chat lists. formatConversationTime and
 * formatRelativeTime take epoch milliseconds. They pick a label by comparing the elapsed time and
 * the day of month with the current Calendar, then fall back to weekday names from getWeekdayName
 * and finally to full dates. formatDateMinute and formatDateSecond take epoch seconds instead, and
 * formatDuration splits a count of seconds into days, hours, minutes and seconds. Every formatter
 * that takes a timestamp returns an empty string for zero, and the relative formatters also return
 * an empty string on any exception.
 */
package com.torbenia.wwdz.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String formatConversationTime(long timestamp) {
        // 处理0时间戳（无效时间）
        if (timestamp == 0) {
            return "";
        }
        
        try {
            // 获取当前时间（使用毫秒时间戳）
            Calendar currentCalendar = Calendar.getInstance();
            long currentTimeMillis = currentCalendar.getTimeInMillis();
            int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
            
            // 获取消息时间
            Calendar messageCalendar = Calendar.getInstance();
            messageCalendar.setTime(new Date(timestamp));
            
            int messageDay = messageCalendar.get(Calendar.DAY_OF_MONTH);
            
            // 计算时间差（毫秒）
            long timeDifference = currentTimeMillis - timestamp;
            
            // 1. 今天的消息：显示具体时间（如：上午 HH:mm）
            if (timeDifference < 24 * 60 * 60 * 1000L && currentDay == messageDay) {
                // This branch needs both less than 24 hours elapsed and the same day of month. For
                // example, a message at 09:30 read at 15:00 the same day gives 上午 09:30; the hour
                // buckets split at 4, 12 and 18.
                int hour = messageCalendar.get(Calendar.HOUR_OF_DAY);
                if (hour < 4) {
                    return "凌晨" + " " + formatTimeOfDay(timestamp);
                } else if (hour < 12) {
                    return "上午" + " " + formatTimeOfDay(timestamp);
                } else if (hour < 18 ) {
                    return "下午" + " " + formatTimeOfDay(timestamp);
                } else {
                    return "晚上" + " " + formatTimeOfDay(timestamp);
                }
            }
            
            // 2. 昨天的消息：显示"昨天 HH:mm"
            if (timeDifference < 24 * 60 * 60 * 1000L) {
                // This is reached only when less than 24 hours have passed but the day of month
                // differs, which means the previous calendar day. For example, 23:00 read at 08:00
                // the next morning gives 昨天 23:00.
                return "昨天" + " " + formatTimeOfDay(timestamp);
            }
            
            // 3. 小于7天（一星期）的消息：显示"星期X"
            if (timeDifference < 7L * 24 * 60 * 60 * 1000L) {
                // Covers from 24 hours up to just under 7 days, shown as the weekday name followed
                // by the time.
                return getWeekdayName(messageCalendar.get(Calendar.DAY_OF_WEEK)) + " " + formatTimeOfDay(timestamp);
            }
            
            // 4. 其他消息：显示"YYYY年M月D日 HH:mm"
            int year = messageCalendar.get(Calendar.YEAR);
            // Calendar months count from 0, so 1 is added to print the first month as 1月.
            int month = messageCalendar.get(Calendar.MONTH) + 1;
            int day = messageCalendar.get(Calendar.DAY_OF_MONTH);
            
            return year + "年" + month + "月" + day + "日" + " " + formatTimeOfDay(timestamp);
            
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * 格式化时间为 HH:mm 格式
     */
    private static String formatTimeOfDay(long timestamp) {
        if (timestamp == 0) {
            return "";
        }
        
        try {
            // A new formatter is created for each call, so no SimpleDateFormat state is shared
            // between threads; SimpleDateFormat is not thread-safe.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date date = new Date(timestamp);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    
    /**
     * 获取星期名称
     */
    private static String getWeekdayName(int dayOfWeek) {
        // dayOfWeek is a Calendar.DAY_OF_WEEK value; any value outside SUNDAY to SATURDAY gives an
        // empty string.
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            case Calendar.SUNDAY:
                return "星期日";
            default:
                return "";
        }
    }

    /**
     * 格式化时间
     *     <3分钟显示刚刚
     *     <1小时显示X分钟前
     *     当天显示X小时前
     *     2天内显示昨天
     *     <7天显示星期几
     *     其他显示年/月/日
     */
    public static String formatRelativeTime(long timestamp) {
        // 处理0时间戳（无效时间）
        if (timestamp == 0) {
            return "";
        }
        
        try {
            // 获取当前时间
            Calendar currentCalendar = Calendar.getInstance();
            long currentTimeMillis = currentCalendar.getTimeInMillis();
            int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
            
            // 获取消息时间
            Calendar messageCalendar = Calendar.getInstance();
            messageCalendar.setTime(new Date(timestamp));
            
            // 计算时间差（毫秒）
            long timeDifference = currentTimeMillis - timestamp;
            
            // 3分钟内：显示"刚刚"
            if (timeDifference < 3 * 60 * 1000L) {
                return "刚刚";
            }
            
            // 1小时内：显示"X分钟前"
            if (timeDifference < 60 * 60 * 1000L) {
                // Integer division truncates, so 45 min 59 s elapsed gives 45分钟前, and the smallest
                // count that can reach this line is 3.
                long minutes = timeDifference / (60 * 1000L);
                return minutes + "分钟前";
            }
            
            int messageDay = messageCalendar.get(Calendar.DAY_OF_MONTH);
            // 当天：显示"X小时前"
            if (timeDifference < 24 * 60 * 60 * 1000L && currentDay == messageDay) {
                // Hours are truncated too: 5 h 40 min elapsed on the same day gives 5小时前.
                long hours = timeDifference / (60 * 60 * 1000L);
                return hours + "小时前";
            }

            // 2天内：显示"昨天"
            Calendar yesterdayCalendar = (Calendar) currentCalendar.clone();
            yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1);
            if (timeDifference <  48 * 60 * 60 * 1000L && messageDay == yesterdayCalendar.get(Calendar.DAY_OF_MONTH)) {
                return "昨天";
            }
            
            // 1周内：显示"星期X"
            if (timeDifference < 7L * 24 * 60 * 60 * 1000L) {
                // Unlike formatConversationTime, this shows the weekday name alone, without a
                // time.
                return getWeekdayName(messageCalendar.get(Calendar.DAY_OF_WEEK));
            }
            
            // 其他：显示"YYYY/M/D"
            int year = messageCalendar.get(Calendar.YEAR);
            int month = messageCalendar.get(Calendar.MONTH) + 1;
            int day = messageCalendar.get(Calendar.DAY_OF_MONTH);
            // Year, month and day are printed without zero padding; for example, the fifth month
            // appears as /5/.
            return year+"/"+ month + "/" + day;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //   年-月-日 时:分
    public static String formatDateMinute(long timestamp){
        if(timestamp == 0){
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // This method takes seconds, unlike the relative formatters, so the value is multiplied by
        // 1000 to give the milliseconds that Date expects.
        Date date = new Date(timestamp*1000L);
        return sdf.format(date);
    }
    //   年-月-日 时:分:秒
    public static String formatDateSecond(long timestamp){
        if(timestamp == 0){
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timestamp*1000L);
        return sdf.format(date);
    }

    /**
     * Trace: 3725 s gives 62 min and 5 s, so 1小时2分5秒. 90000 s gives 25 h, so 1天1小时0分0秒. When the
     * hours are an exact multiple of 24, as with 86461 s, only 1天 is returned. Exactly 60 s stays
     * 60秒 because the checks are strict.
     */
    public static String formatDuration(long seconds){
        String time = seconds+"秒";
        if(seconds>60L){
            long s =seconds % 60;
            long f=seconds / 60;
            time = f+"分"+s+"秒";
            if(f>60L){
                long m =f % 60;
                long h=f / 60;
                time = h+"小时"+m+"分"+s+"秒";
                long dm = h%24;
                if(dm == 0){
                    time =h/24+"天";
                }else if(h>24L){
                    time = h/24+"天"+dm+"小时"+m+"分"+s+"秒";
                }
            }
        }
        return time;
    }
}
