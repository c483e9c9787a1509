package com.torbenia.wwdz.ui.live.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats times for the parts of a calendar RRULE: the BYDAY weekday code, the BYMONTHDAY day
 * and the UNTIL date (UTC, yyyyMMdd'T'HHmmss'Z'). Weekday and month day use the device time zone
 * that init reads.
 */
public class CalendarTimeFormatter {
    private static final String[] WEEK_DAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
    private static TimeZone timeZone = TimeZone.getDefault();

    private CalendarTimeFormatter() {
    }

    /**
     * Reads the current time zone again; called before each calendar write.
     */
    public static void init(Context context) {
        timeZone = TimeZone.getDefault();
    }

    private static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance(timeZone, Locale.US);
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Two-letter RRULE weekday of the time, e.g. "MO".
     */
    public static String formatWeekDay(long millis) {
        return WEEK_DAYS[calendarOf(millis).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Day of the month of the time, e.g. "7".
     */
    public static String formatMonthDay(long millis) {
        return String.valueOf(calendarOf(millis).get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The time in UTC as an RRULE UNTIL value, e.g. "20240101T120000Z".
     */
    public static String formatUntilDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millis);
    }
}
