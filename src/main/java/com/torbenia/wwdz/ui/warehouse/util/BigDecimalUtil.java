/*
 * String-based decimal helpers: each method parses its two arguments into BigDecimal, so the
 * arithmetic runs in exact decimal rather than binary floating point.
 */
package com.torbenia.wwdz.ui.warehouse.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @desc 仓库BigDecimal计算工具类
 */
public class BigDecimalUtil {
    /**
     * bigdecimal相除方法
     */
    public static String divide2(String number1, String number2) {
        // The zero guard compares text, so only an exact "0" or a null or empty value returns "0".
        // A quotient with no finite decimal form, such as 1/3, makes divide() throw
        // ArithmeticException.
        if (TextUtils.isEmpty(number1) || TextUtils.isEmpty(number2) || "0".equals(number1) || "0".equals(number2))
            return "0";
        BigDecimal bigDecimal1 = new BigDecimal(number1);
        BigDecimal bigDecimal2 = new BigDecimal(number2);
        //bigDecimal的除法运算
        return bigDecimal1.divide(bigDecimal2).toString();
    }

    /**
     * bigdecimal相除 默认保留小数点位数为2
     */
    public static double divideToDouble(String number1, String number2) {
        // Same guard as divide2, but the result is rounded to two decimals with HALF_DOWN: 1/8 =
        // 0.125 becomes 0.12, while 2/3 = 0.666… becomes 0.67.
        if (TextUtils.isEmpty(number1) || TextUtils.isEmpty(number2) || "0".equals(number1) || "0".equals(number2))
            return 0;
        BigDecimal bigDecimal1 = new BigDecimal(number1);
        BigDecimal bigDecimal2 = new BigDecimal(number2);
        //bigDecimal的除法运算
        return bigDecimal1.divide(bigDecimal2, 2, RoundingMode.HALF_DOWN).doubleValue();
    }

    public static String multiply2(String number1, String number2) {
        // No guard here: empty or non-numeric text makes new BigDecimal throw
        // NumberFormatException. The product's scale is the sum of both scales, e.g. 1.5 × 2.25
        // gives 3.375.
        BigDecimal bigDecimal1 = new BigDecimal(number1);
        BigDecimal bigDecimal2 = new BigDecimal(number2);
        //bigDecimal的multiply运算
        return bigDecimal1.multiply(bigDecimal2).toString();
    }


}
