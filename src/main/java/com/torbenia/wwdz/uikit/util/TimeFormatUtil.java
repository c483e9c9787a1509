package com.torbenia.wwdz.uikit.util;

import com.torbenia.wwdz.uikit.utils.DateUtils;

import java.util.Date;

/**
 * Time text of a message-list row, in the same form as the conversation list
 * (DateUtils.formatConversationTime); "" for a null date.
 */
public class TimeFormatUtil {

    private TimeFormatUtil() {
    }

    public static String format(Date date) {
        return date == null ? "" : DateUtils.formatConversationTime(date.getTime());
    }
}
