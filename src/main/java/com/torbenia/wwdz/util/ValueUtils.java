package com.torbenia.wwdz.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Null-safe checks, parsing and small conversions used all over the app. Parsing helpers never
 * throw: input that can't be read gives 0 (or an empty string for the decimal helpers).
 */
public class ValueUtils {

    private ValueUtils() {
    }

    // ---- empty checks ----

    public static boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmptyText(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isEmptyString(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmptyString(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isStringNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** True when the text has at least one character that isn't whitespace. */
    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmptyCollection(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return isEmptyCollection(collection);
    }

    public static boolean isStringEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isObjectEmpty(Object object) {
        return object == null;
    }

    public static boolean isObjectNotEmpty(Object object) {
        return object != null;
    }

    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return isNotEmptyCollection(collection);
    }

    public static boolean hasItems(Collection<?> collection) {
        return isNotEmptyCollection(collection);
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmptyList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isListNotEmpty(List<?> list) {
        return isNotEmptyList(list);
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyObject(Object object) {
        return object == null;
    }

    public static boolean isNotEmptyObject(Object object) {
        return object != null;
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * Null is empty, and so are an empty text, collection, map or array. Any other object
     * (a boxed number for example) is not.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object instanceof Object[]) {
            return ((Object[]) object).length == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    public static boolean isNullOrEmpty(Object object) {
        return isEmpty(object);
    }

    /** A text that is empty, or reads as the number zero, carries no value. */
    public static boolean isEmptyValue(Object value) {
        if (value == null || TextUtils.isEmpty(String.valueOf(value))) {
            return true;
        }
        try {
            return new BigDecimal(String.valueOf(value).trim()).signum() == 0;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- comparison ----

    /** Both null, equal, or equal as text (so "1" matches 1). */
    public static boolean equalsSafe(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b) || String.valueOf(a).equals(String.valueOf(b));
    }

    public static boolean equals(Object a, Object b) {
        return equalsSafe(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return equalsSafe(a, b);
    }

    /** Compares two values as numbers, so "2" equals "2.0"; unreadable values compare as text. */
    public static boolean isNumericEqual(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        try {
            return new BigDecimal(String.valueOf(a).trim()).compareTo(new BigDecimal(String.valueOf(b).trim())) == 0;
        } catch (Exception e) {
            return String.valueOf(a).equals(String.valueOf(b));
        }
    }

    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            new BigDecimal(text.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isValidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A colour int is usable unless it is fully transparent (0, the unset value). */
    public static boolean isValidColor(int color) {
        return color != Color.TRANSPARENT;
    }

    // ---- parsing ----

    public static int parseIntSafe(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            try {
                return (int) Double.parseDouble(text.trim());
            } catch (Exception e1) {
                return 0;
            }
        }
    }

    public static long parseLongSafe(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            try {
                return (long) Double.parseDouble(text.trim());
            } catch (Exception e1) {
                return 0L;
            }
        }
    }

    public static double parseDoubleSafe(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0d;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? 0 : parseIntSafe(String.valueOf(value));
    }

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return value == null ? 0L : parseLongSafe(String.valueOf(value));
    }

    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value == null ? 0d : parseDoubleSafe(String.valueOf(value));
    }

    /** The text as a number: a whole number when it has no fraction, else a double; 0 when unreadable. */
    public static Number parseNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            BigDecimal decimal = new BigDecimal(text.trim());
            if (decimal.signum() == 0 || decimal.scale() <= 0 || decimal.stripTrailingZeros().scale() <= 0) {
                return decimal.longValue();
            }
            return decimal.doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- decimal arithmetic on texts ----

    /** a / b rounded half-up to scale places; "" when either is unreadable or b is zero. */
    public static String divideDecimal(String a, String b, int scale) {
        try {
            BigDecimal divisor = new BigDecimal(b.trim());
            if (divisor.signum() == 0) {
                return "";
            }
            return new BigDecimal(a.trim()).divide(divisor, scale, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String multiplyDecimal(String a, String b) {
        try {
            return new BigDecimal(a.trim()).multiply(new BigDecimal(b.trim())).toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String subtractDecimal(String a, String b) {
        try {
            return new BigDecimal(a.trim()).subtract(new BigDecimal(b.trim())).toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Drops the fraction: "1234.00" gives "1234"; "" when unreadable. */
    public static String formatInteger(String value) {
        try {
            return new BigDecimal(value.trim()).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Compact count: 12345 gives "1.23万"; null or unreadable counts as 0. */
    public static String formatCount(Object count) {
        return StringNumberUtil.formatWithUnit(count == null ? "0" : String.valueOf(count));
    }

    // ---- lists and maps ----

    public static <T> List<T> filterList(List<T> list, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (list == null || predicate == null) {
            return result;
        }
        for (T item : list) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The first item the predicate accepts, or null. */
    public static <T> T find(List<T> list, Predicate<T> predicate) {
        if (list == null || predicate == null) {
            return null;
        }
        for (T item : list) {
            if (predicate.test(item)) {
                return item;
            }
        }
        return null;
    }

    public static <T> T findFirst(List<T> list, Predicate<T> predicate) {
        return find(list, predicate);
    }

    public static <T> T getLast(List<T> list) {
        return isEmptyList(list) ? null : list.get(list.size() - 1);
    }

    public static Map<String, Object> bundleToMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle == null) {
            return map;
        }
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    /** The texts joined with ","; "" for a null or empty array. */
    public static String joinStrings(String[] strings) {
        if (strings == null || strings.length == 0) {
            return "";
        }
        return TextUtils.join(",", strings);
    }

    // ---- views ----

    /** Keeps the soft keyboard from opening when the field is focused. */
    public static void disableSoftInput(EditText editText, Activity activity) {
        if (editText == null) {
            return;
        }
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            editText.setInputType(android.text.InputType.TYPE_NULL);
        }
    }

    /** "¥" at 12 dp followed by the amount at 18 dp, both in the brown regular face. */
    public static void setPriceSpans(TextView textView, String price) {
        setPriceSpansSized(textView, price, 12f, 18f);
    }

    public static void setPriceSpansSized(TextView textView, String price, float symbolSizeDp, float priceSizeDp) {
        if (textView == null) {
            return;
        }
        SpanUtils.with(textView)
                .append("¥").setTypeface(FontLoader.getBrownRegularTypeface())
                .setFontSize(ViewUtil.dpToPx(symbolSizeDp))
                .append(price == null ? "" : price)
                .setFontSize(ViewUtil.dpToPx(priceSizeDp))
                .setTypeface(FontLoader.getBrownRegularTypeface()).create();
    }

    /** The price text in the brown regular face. */
    public static void setPriceText(TextView textView, String price) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(FontLoader.getBrownRegularTypeface());
        textView.setText(price);
    }
}
