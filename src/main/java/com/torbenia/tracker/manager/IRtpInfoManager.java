package com.torbenia.tracker.manager;

import androidx.annotation.Nullable;

import java.util.LinkedList;

/**
 * Supplies the RTP trace of an event: the app's implementation turns the page name and the classes
 * the event passed through into the trace strings sent with it.
 */
public interface IRtpInfoManager {

    /**
     * @return two strings (trace id and trace info); either may be null
     */
    String[] getRtpInfo(String eventId, String pageName, @Nullable LinkedList<String> queue);
}
