/*
 * Splits a second count into unpadded minutes and leftover seconds, each followed by a unit
 * character; for example, 125 gives 2 and 5.
 */
package com.torbenia.wwdz.ui.live.format;

import java.util.Locale;

/**
 * @describe：时长格式化
 */
public class DurationFormatter {
    public static String format(long seconds) {
        int min = (int) (seconds / 60);
        int sec = (int) (seconds % 60);
        return String.format(Locale.getDefault(), "%1$d\u5206%2$d\u79d2", min, sec);
    }
}
