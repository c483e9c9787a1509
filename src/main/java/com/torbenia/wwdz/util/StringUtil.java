package com.torbenia.wwdz.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Null-safe text checks.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** An http or https address. */
    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** A decimal number such as "12", "-3" or "0.5". */
    public static boolean isNumeric(String text) {
        if (isBlank(text)) {
            return false;
        }
        try {
            new BigDecimal(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * text 中是否含有 words 里的任一词（忽略空词）
     */
    public static boolean containsSensitiveWord(java.util.List<String> words, String text) {
        if (words == null || TextUtils.isEmpty(text)) {
            return false;
        }
        for (String word : words) {
            if (!TextUtils.isEmpty(word) && text.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
