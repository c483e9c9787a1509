package com.torbenia.tracker.utils;

import java.util.UUID;

/**
 * Device and run information for the tracker.
 */
public class InfoUtil {

    private InfoUtil() {
    }

    /**
     * A new random sign (32 hex digits) each call; the tracker uses one per app start to join the
     * events of that run.
     */
    public static String getRandomSign() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
