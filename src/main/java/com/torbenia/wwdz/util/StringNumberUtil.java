/*
 * Validates numeric strings and formats them for display: regex checks, cents-to-yuan conversion
 * through ValueUtils, fixed and optional decimals, and 万/亿 units. Many methods return a
 * placeholder instead of throwing, such as "--", "0", "0.00" or an empty string.
 * formatWithPrecision and formatDecimal share one mutable DecimalFormat whose pattern is reset on
 * each call.
 */
package com.torbenia.wwdz.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * string工具类，存放string、number相关的函数
 */
public class StringNumberUtil {

    /**
     * 是否有特殊字符 true 没有特殊字符，false 有
     */
    public static boolean hasNoSpecialChars(String string) {
        // find succeeds on any one listed ASCII or full-width punctuation character, so "ab!"
        // gives false and "ab" gives true. Spaces, '-' and '_' are not in the set, and null
        // throws.
        String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        return !matcher.find();
    }

    /**
     * 从字符串中提取第一个数字
     */
    public static String extractFirstNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return "0";
        }

        // Returns the first run of digits as written: "a12b34" gives "12", "x-5" gives "5" without
        // the sign, and "3.14" gives "3".
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(text);
        if (!m.find()) {
            return "0";
        }
        return m.group();
    }
    /**
     * The returned formatter is valid only until the next getDecimalFormat call reconfigures it.
     */
    private static DecimalFormat sDecimalFormat;

    /**
     * 获取共享的DecimalFormat对象，只能在主线程使用
     */
    public static DecimalFormat getDecimalFormat(String pattern) {
        if (sDecimalFormat == null) {
            sDecimalFormat = new DecimalFormat();
        }
        // DecimalFormat rounds HALF_EVEN by default; with HALF_UP, 0.125 in ##0.00 prints "0.13"
        // instead of "0.12".
        sDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        sDecimalFormat.applyPattern(pattern);
        return sDecimalFormat;
    }

    public static String formatWithUnit(String count) {
        double value = 0.0;
        try {
            value = Double.parseDouble(count);
        } catch (Exception e) {
            // ignore
        }
        String result;
        String unit = "";
        // 1_0000_0000 is 10^8 and 1_0000 is 10^4. So "123456" becomes 12.3456, shown as "12.35万",
        // and "150000000" becomes "1.5亿". Unparsable input counts as 0.
        if (value >= 1_0000_0000) {
            value = value / 1_0000_0000;
            result = formatDoubleTrimmed(value);
            unit = "亿";
        } else if (value >= 1_0000) {
            value = value / 1_0000;
            result = formatDoubleTrimmed(value);
            unit = "万";
        } else {
            result = formatDoubleTrimmed(value);
        }
        return result + unit;
    }

    /**
     * 转为:0.00
     */
    public static String formatTwoDecimals(String s) {
        if (!isNumeric(s)) {
            return "--";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            try {
                // isNumeric trims but BigDecimal does not, so " 3" passes the check and fails
                // here, giving "--"; "1e2" gives "100.00".
                BigDecimal a = new BigDecimal(s);
                s = decimalFormat.format(a);
            } catch (Exception e) {
                e.printStackTrace();
                return "--";
            }
            return s;
        }

    }

    /**
     * 最多保留两位小数
     */
    public static String formatOptionalDecimals(String s) {
        if (!isNumeric(s)) {
            return "--";
        } else {
            // Drops trailing zeros: "3.10" gives "3.1" and "5.00" gives "5".
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            try {
                BigDecimal a = new BigDecimal(s);
                s = decimalFormat.format(a);
            } catch (Exception e) {
                e.printStackTrace();
                return "--";
            }
            return s;
        }

    }

    /**
     * 分转元，保留两位小数
     */
    public static String centsToYuanTwoDecimals(String cent) {
        if (TextUtils.isEmpty(cent)) {
            return "0.00";
        }
        String s;
        try {
            // "1234" cents becomes "12.34" and "5" becomes "0.05"; the 0.00 pattern keeps two
            // decimals, and an empty result or any exception gives "0.00".
            s = ValueUtils.divideDecimal(cent, "100", 2);
            if (TextUtils.isEmpty(s)) {
                return "0.00";
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            BigDecimal a = new BigDecimal(s);
            s = decimalFormat.format(a);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
        return s;
    }

    /**
     * 分转元，不保留两位小数
     */
    public static String centsToYuanOptionalDecimals(String cent) {
        if (TextUtils.isEmpty(cent)) {
            return "0";
        }
        String s;
        try {
            s = ValueUtils.divideDecimal(cent, "100", 2);
            if (TextUtils.isEmpty(s)) {
                return "0";
            }
            // Same conversion but trailing zeros are dropped, so "1200" gives "12" and "1250"
            // gives "12.5".
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            BigDecimal a = new BigDecimal(s);
            s = decimalFormat.format(a);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
        return s;
    }

    /**
     * 保留两位小数
     */
    public static String formatDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return formatWithPrecision(value, -1);
    }

    /**
     * 按精度格式化，四舍五入
     */
    public static String formatWithPrecision(String value, int precision) {
        try {
            if (TextUtils.isEmpty(value)) {
                return "0.00";
            }
            // Only precisions 1, 3 and 6 have their own patterns; any other value, including -1
            // from formatDecimal, uses two decimals.
            if (precision == 1) {
                return getDecimalFormat("##0.0").format(Double.parseDouble(value));
            } else if (precision == 3) {
                return getDecimalFormat("##0.000").format(Double.parseDouble(value));
            } else if (precision == 6) {
                return getDecimalFormat("##0.000000").format(Double.parseDouble(value));
            } else {
                return getDecimalFormat("##0.00").format(Double.parseDouble(value));
            }
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * 对于输入的double类型的数据，如果最后为.00或.0则保留整数
     */
    public static String formatDoubleTrimmed(double value) {
        // Default HALF_EVEN rounding with up to two decimals: 3.0 gives "3" and 0.125 gives
        // "0.12".
        DecimalFormat df = new DecimalFormat("0.##");
        String formate = df.format(value);
        if (formate.endsWith(".0") || formate.endsWith(".00")) {
            formate = formate.substring(0, formate.indexOf("."));
        }
        return formate;
    }

    /**
     * 乘以100后取整
     */
    public static String formatCentsString(String amount) {
        // The multiplication runs before the empty check; for empty input its result is discarded
        // and "0" is returned.
        String result = ValueUtils.formatInteger(ValueUtils.multiplyDecimal(amount, "100"));
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        return result;
    }

    /**
     * 判断是否是手机号
     * 第一位必须是1
     * 第二位 2 3 4 5 6 7 8 9
     * 后9位 0-9
     */
    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // matches needs the whole string to be 11 characters, 1 then 2–9 then nine digits, so
        // "12000000000" passes and "10000000000" fails.
        String regex = "[1][23456789]\\d{9}";
        if (phone.matches(regex)) {
            return true;
        }
        return false;
    }

    /**
     * 检测字符串是否完全由数字构成
     */
    public static boolean isDigitsOnly(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }

        // With matches, the whole string must be ASCII digits; the empty check above is needed
        // because the * pattern alone accepts "".
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(string);
        if (!matcher.matches()) {
            return false;
        }

        return true;
    }

    /**
     * 是否是数字
     */
    public static boolean isNumeric(String string) {
        boolean flag = false;
        if (string != null) {
            // After trimming, "-3", "3." and "1.5e10" pass, while ".5", "" and null fail.
            String regex = "^[+-]?[\\d]+([.][\\d]*)?([Ee][+-]?[\\d]+)?$";
            flag = Pattern.compile(regex).matcher(string.trim()).matches();
        }
        return flag;
    }
}
