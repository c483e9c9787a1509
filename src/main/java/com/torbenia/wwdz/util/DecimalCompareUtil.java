/*
 * Compares decimal numbers given as strings by value with BigDecimal, so "1.0" equals "1.00". If
 * StringUtil.isNumeric rejects either operand, each check returns false.
 */
package com.torbenia.wwdz.util;

import java.math.BigDecimal;

public class DecimalCompareUtil {
    public static boolean isEqual(String decimal1, String decimal2) {
        if (!StringUtil.isNumeric(decimal1) || !StringUtil.isNumeric(decimal2)) {
            return false;
        }
        BigDecimal bigDecimal1 = new BigDecimal(decimal1);
        BigDecimal bigDecimal2 = new BigDecimal(decimal2);
        return bigDecimal1.compareTo(bigDecimal2) == 0;
    }

    public static boolean isGreaterThan(String decimal1, String decimal2) {
        if (!StringUtil.isNumeric(decimal1) || !StringUtil.isNumeric(decimal2)) {
            return false;
        }
        BigDecimal bigDecimal1 = new BigDecimal(decimal1);
        BigDecimal bigDecimal2 = new BigDecimal(decimal2);
        // compareTo returns -1, 0 or 1, so 1 means the first value is larger.
        return bigDecimal1.compareTo(bigDecimal2) == 1;
    }

    public static boolean isGreaterThanOrEqual(String decimal1, String decimal2) {
        // Parses both strings a second time when the first is not greater.
        return isGreaterThan(decimal1, decimal2) || isEqual(decimal1, decimal2);
    }
}
