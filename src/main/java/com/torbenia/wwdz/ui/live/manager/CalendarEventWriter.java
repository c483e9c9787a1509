/*
 * Writes one event, with an optional reminder, into the device calendar through the
 * CalendarContract content provider. addEvent checks calendar permissions and resolves a calendar
 * id with getCalendarId, which takes the first existing calendar or inserts a local one. It then
 * fills the event row in fillEventValues, inserts it, and inserts a reminder row keyed by the new
 * event id. Recurrence templates are completed by buildRRule, which appends weekday, month-day or
 * end-date fragments from CalendarTimeFormatter; addEvent initialises that formatter with the
 * context first. Results come back as ints: 0 for success, -1 for a rejected insert and -2 for a
 * missing permission.
 */
package com.torbenia.wwdz.ui.live.manager;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import com.torbenia.wwdz.ui.live.model.calendar.CalendarEventBean;
import com.torbenia.wwdz.ui.live.utils.CalendarTimeFormatter;

import java.util.TimeZone;

public class CalendarEventWriter {

    /**
     * Labels for the calendar built by createLocalCalendar; the account name is also used as the
     * owner account and as a query parameter on the sync-adapter insert URI.
     */
    private static String calendarName = "AlexC";
    private static String accountName = "ALEX";
    private static String calendarDisplayName = "ALEX的账户";

    /**
     * Shared by every buildRRule call and emptied at the start of each one, so only the returned
     * String carries the result.
     */
    private static final StringBuilder rruleBuilder = new StringBuilder();

    // 向日历中插入 Event
    public static int addEvent(Context context, CalendarEventBean calendar){
        // Must run before fillEventValues, because buildRRule formats dates through
        // CalendarTimeFormatter.
        CalendarTimeFormatter.init(context);
        // On API 23 and above, read and write calendar permissions are both checked at runtime:
        // read for the calendar query and write for the inserts. Without either, -2 is returned
        // before the provider is touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)) {
            return -2;
        }
        // Either the first calendar found or a newly created local one; the value is stored as the
        // event's CALENDAR_ID as returned.
        long calId = getCalendarId(context);

        Uri url = CalendarContract.Events.CONTENT_URI;
        Uri reminderUri = CalendarContract.Reminders.CONTENT_URI;

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calId);
        fillEventValues(calendar, values);

        Uri newEvent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Write permission is checked again right before the insert; below API 23 it is
            // granted at install time, so that branch inserts directly.
            if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return -2;
            }

            newEvent = context.getContentResolver().insert(url, values);
        } else {
            newEvent = context.getContentResolver().insert(url, values);
        }

        // insert gives null when the provider rejects the row, and the reminder step is never
        // reached.
        if (newEvent == null){
            return -1;
        }

        // An advance time of -2 skips the reminder; any other value is stored as minutes before
        // the start, e.g. 15 gives an alert 15 minutes early.
        if (-2 != calendar.getAdvanceTime()) {
            // 添加事件提醒
            long id = ContentUris.parseId(newEvent);
            // The reminder row points at the event through the id parsed from the inserted event's
            // URI, and METHOD_ALERT requests an on-device alert.
            ContentValues reminders = new ContentValues();
            reminders.put(CalendarContract.Reminders.EVENT_ID, id);
            reminders.put(CalendarContract.Reminders.MINUTES, calendar.getAdvanceTime());
            reminders.put(
                    CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT
            );

            Uri newReminder = context.getContentResolver().insert(reminderUri, reminders);

            // A rejected reminder returns -1 even though the event row has already been written.
            if (newReminder == null) {
                return -1;
            }
        }

        return 0;
    }

    // 查询已有日历账户的 id
    private static long findCalendarId(Context context) {
        // Queries every calendar with no projection or filter and takes the _ID of the first row,
        // whatever its account; a null or empty cursor gives -1, and try-with-resources closes the
        // cursor on every path.
        try (Cursor calCursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                null,
                null,
                null,
                null)) {

            if (calCursor == null) {
                return -1;
            } else if (calCursor.getCount() > 0) {
                calCursor.moveToFirst();
                int index = calCursor.getColumnIndex(CalendarContract.Calendars._ID);
                // The id is read as an int and widened to the long return type.
                return calCursor.getInt(index);
            } else {
                return -1;
            }
        }
    }

    // 添加日历账户，账户名自命名
    private static long createLocalCalendar(Context context) {

        Uri url = CalendarContract.Calendars.CONTENT_URI;
        ContentValues values = new ContentValues();
        // The row describes a local-account calendar that is visible, syncs events, uses the
        // device's current time zone and grants owner access.
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.NAME, calendarName);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.parseColor("#515bd4"));
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.CAN_MODIFY_TIME_ZONE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 1);
        values.put(CalendarContract.Calendars.MAX_REMINDERS, 8);
        // Comma-separated lists of the allowed reminder, availability and attendee-type values.
        values.put(CalendarContract.Calendars.ALLOWED_REMINDERS, "0,1,2,3,4");
        values.put(CalendarContract.Calendars.ALLOWED_AVAILABILITY, "0,1,2");
        values.put(CalendarContract.Calendars.ALLOWED_ATTENDEE_TYPES, "0,1,2");


        // Calendars are inserted as a sync adapter, so the URI carries CALLER_IS_SYNCADAPTER
        // together with an account name and type that match the row values.
        Uri calendarUri = url.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();


        Uri newCalendar;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return -2;
            }
            newCalendar = context.getContentResolver().insert(calendarUri, values);
        } else {
            newCalendar = context.getContentResolver().insert(calendarUri, values);
        }

        // Returns -1 for a rejected insert and otherwise the id parsed from the new row's URI; the
        // -2 above means write permission is missing.
        if (newCalendar == null){
            return -1;
        } else {
            long id = ContentUris.parseId(newCalendar);
            return id;
        }
    }

    /**
     * 手动拼接 RRULE
     */
    private static String buildRRule(String rRule, long dtStart, long dtEnd) {
        // Empties the shared builder so text from an earlier rule cannot carry over.
        rruleBuilder.delete(0,rruleBuilder.length());
        // Only the exact template strings below are completed; matching is exact, including case
        // and spaces.
        switch (rRule) {
            // The weekday comes from the start time and the end date from dtEnd, giving template +
            // formatWeekDay(start) + ";UNTIL=" + formatUntilDate(end).
            case "FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=":
                return rruleBuilder.append(rRule)
                        .append(CalendarTimeFormatter.formatWeekDay(dtStart))
                        .append(";UNTIL=")
                        .append(CalendarTimeFormatter.formatUntilDate(dtEnd))
                        .toString();
            // Appends the start's month-day, then ";UNTIL=" and the end date.
            case "FREQ=WEEKLY;INTERVAL=2;WKST=SU;BYMONTHDAY =":
                return rruleBuilder.append(rRule)
                        .append(CalendarTimeFormatter.formatMonthDay(dtStart))
                        .append(";UNTIL=")
                        .append(CalendarTimeFormatter.formatUntilDate(dtEnd))
                        .toString();
            // These templates already end in "UNTIL=", so only the formatted end date is appended.
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=MO;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=TU;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=WE;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=TH;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=FR;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=SA;UNTIL=":
            case "FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=SU;UNTIL=":
                return rruleBuilder.append(rRule)
                        .append(CalendarTimeFormatter.formatUntilDate(dtEnd))
                        .toString();
            // Any other rule is returned unchanged, without using the builder.
            default:
                return rRule;
        }
    }

    /**
     * An id of 0 or more means a calendar already exists; otherwise one is created, so later calls
     * find a calendar instead of creating another.
     */
    public static long getCalendarId(Context context) {
        long calendarId = findCalendarId(context);
        if (calendarId >= 0) {
            return calendarId;
        } else {
            return createLocalCalendar(context);
        }
    }

    /**
     * Copies start and end millis and the text fields into the event row, plus fixed settings:
     * default access, tentative status, busy availability and the alarm flag. The time zone is the
     * device default at call time.
     */
    private static void fillEventValues(CalendarEventBean calendar, ContentValues values) {
        values.put(CalendarContract.Events.DTSTART, calendar.getStart());
        values.put(CalendarContract.Events.DTEND, calendar.getEnd());
        values.put(CalendarContract.Events.TITLE, calendar.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, calendar.getDescription());
        values.put(CalendarContract.Events.EVENT_LOCATION, calendar.getEventLocation());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT);
        values.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_TENTATIVE);
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        values.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        // "FREQ=NEVER" marks a one-off event and writes no RRULE column; any other value is
        // expanded by buildRRule using the event's start and end.
        if (!"FREQ=NEVER".equals(calendar.getRRule())) {
            values.put(CalendarContract.Events.RRULE, buildRRule(
                    calendar.getRRule(), calendar.getStart(), calendar.getEnd()));
        }

    }

}
