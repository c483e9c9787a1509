package com.torbenia.wwdz.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for activity periods.
 */
public class DateFormatUtil {

    private DateFormatUtil() {
    }

    /** "yyyy-MM-dd HH:mm" of a time in milliseconds; "" for 0 or less. */
    public static String formatDateTime(long timeMillis) {
        if (timeMillis <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }
}
