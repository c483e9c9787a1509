package com.torbenia.wwdz.util;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Null-safe reads of text fields. Text is returned as typed (not trimmed); a null view or empty
 * field gives "".
 */
public class EditTextUtil {

    private EditTextUtil() {
    }

    public static String getText(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString();
    }

    public static String getInputText(TextView view) {
        return getText(view);
    }

    public static String getTextString(TextView view) {
        return getText(view);
    }

    public static String getViewText(TextView view) {
        return getText(view);
    }

    public static int getTextLength(TextView view) {
        return getText(view).length();
    }

    public static int getLength(TextView view) {
        return getTextLength(view);
    }

    public static boolean isEmpty(TextView view) {
        return TextUtils.isEmpty(getText(view));
    }

    public static void clearFocus(EditText editText) {
        if (editText != null) {
            editText.clearFocus();
        }
    }

    public static void moveCursorToEnd(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /** Shows "length/max" in the counter as the text changes, starting from the current text. */
    public static void bindTextCounter(EditText editText, TextView counter, int maxCount) {
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new TextLimitWatcher(editText.getContext(), counter, getTextLength(editText), maxCount));
    }
}
