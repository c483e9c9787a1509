/*
 * Formats numbers for display, either adding a leading zero or shortening large counts with
 * Chinese unit suffixes.
 */
package com.torbenia.wwdz.util;

public class NumberFormatUtil {
    public static String padZero(int num) {
        // Only 1 to 9 gain a zero; 0 and negatives are returned unchanged.
        if (num > 0 && num <= 9) {
            return "0" + num;
        }
        return String.valueOf(num);
    }

    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100000000) {
            // Example: 12345 gives "1.2 万"; values just under 100000000 round up to "10000.0 万".
            return String.format("%.1f", count / 10000.0) + " 万";
        } else {
            return String.format("%.1f", count / 100000000.0) + " 亿";
        }
    }

    public static String formatLargeNumber(int num) {
        double d;
        String unit;
        // Unlike formatCount, output stays plain up to 99999, and 123456 gives "12.35w".
        if (num < 100000) {
            return String.valueOf(num);
        } else if (num >= 100000000) {
            //1亿
            d = num / 100000000.0;
            unit = "亿";
        } else {
            d = num / 10000.0;
            unit = "w";
        }
        return String.format("%.2f", d) + unit;
    }
}
