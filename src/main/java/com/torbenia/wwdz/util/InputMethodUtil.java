/*
 * Shows and hides the soft keyboard and copies text to the clipboard through Android system
 * services. Hiding uses the window token of the activity's decor view or of a given view, and the
 * view variants also drop that view's focus. Showing first makes the view focusable and focused,
 * because the input method attaches to the focused view.
 */
package com.torbenia.wwdz.util;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtil {
    public static void hideKeyboard(Activity activity) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token covers any view in the activity window that holds the
            // keyboard; flag 0 requests no special hide behaviour.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Context context, String content) {
        // Null or empty content leaves the clipboard unchanged.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(content);
    }

    /**
     * 隐藏选择的键盘
     */
    public static void hideKeyboardForView(final Context context, final View view) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }

    public static void hideKeyboardForEditText(final EditText editText) {
        final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }
    /**
     * 显示键盘
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput acts on a focused view, so the view is made focusable, including in touch
        // mode, and focused first. SHOW_IMPLICIT marks the request as not explicitly made by the
        // user.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
