package com.torbenia.wwdz.util;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 文本格式化：价格元/分换算、价格样式、列表拼接、输入限制等
 */
public class TextFormatUtils {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    private TextFormatUtils() {
    }

    /** 是否含有中文字符 */
    public static boolean containsChinese(String text) {
        return !TextUtils.isEmpty(text) && CHINESE.matcher(text).find();
    }

    /** 是否全部为数字（空串为 false） */
    public static boolean isAllDigits(String text) {
        return !TextUtils.isEmpty(text) && DIGITS.matcher(text).matches();
    }

    /**
     * IM 资料自定义字段转字符串：{"key":"value"}，值按 UTF-8 解码；为空时返回 ""
     */
    public static String customInfoToString(Map<String, byte[]> customInfo) {
        if (customInfo == null || customInfo.isEmpty()) {
            return "";
        }
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, byte[]> entry : customInfo.entrySet()) {
                byte[] value = entry.getValue();
                json.put(entry.getKey(), value == null ? "" : new String(value, Charset.forName("UTF-8")));
            }
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 价格样式："¥"（及其后空格）缩小为 12dp，小数部分缩小为 14dp，整数部分保持控件字号
     */
    public static CharSequence toYuanSpan(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        SpannableString span = new SpannableString(price);
        int start = 0;
        while (start < price.length() && (price.charAt(start) == '¥' || price.charAt(start) == ' ')) {
            start++;
        }
        if (start > 0) {
            span.setSpan(new AbsoluteSizeSpan(12, true), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int dot = price.indexOf('.', start);
        if (dot >= 0) {
            span.setSpan(new AbsoluteSizeSpan(14, true), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static CharSequence formatPrice(String price) {
        return toYuanSpan(price);
    }

    /**
     * 元转分（整数分，四舍五入），无法解析时返回 "0"
     */
    public static String yuanToFen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).multiply(new BigDecimal(100))
                    .setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * 元转分，保留原有精度（不舍入），无法解析时返回 "0"
     */
    public static String yuanToFenExact(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).multiply(new BigDecimal(100))
                    .stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    /** 用 separator 拼接，空列表返回 "" */
    public static String joinList(List<String> list, String separator) {
        return joinListWithNewline(list, separator, false);
    }

    /**
     * 用 separator 拼接；newline 为 true 时每项后都换行（不再加 separator）
     */
    public static String joinListWithNewline(List<String> list, String separator, boolean newline) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            builder.append(item == null ? "" : item);
            if (newline) {
                if (i < list.size() - 1) {
                    builder.append("\n");
                }
            } else if (i < list.size() - 1 && separator != null) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    /**
     * 价格输入限制：最多两位小数；以 "." 开头时补 "0"；不允许 "0" 后直接跟数字
     */
    public static void limitDecimalInput(CharSequence s, EditText editText) {
        if (s == null || editText == null) {
            return;
        }
        String text = s.toString();
        String fixed = text;
        int dot = fixed.indexOf('.');
        if (dot >= 0 && fixed.length() - dot - 1 > 2) {
            fixed = fixed.substring(0, dot + 3);
        }
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }

    /** 按 HTML 显示，空内容清空 */
    public static void setHtmlText(TextView textView, CharSequence html) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(html)) {
            textView.setText("");
            return;
        }
        textView.setText(Html.fromHtml(html.toString()));
    }

    /** null 安全地设置文本 */
    public static void setText(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? "" : text);
    }
}
