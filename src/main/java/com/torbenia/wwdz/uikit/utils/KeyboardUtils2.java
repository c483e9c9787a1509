/*
 * Keyboard helpers that work on the application context: screen size, a soft keyboard height,
 * hiding the keyboard, and a touch test that decides whether a tap should dismiss the keyboard.
 * The keyboard height comes from preferences, or is two fifths of the screen when none is stored.
 * The preferences name and key come from PathConstants, so the first use of this class also runs
 * that class's static setup.
 */
package com.torbenia.wwdz.uikit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbenia.wwdz.uikit.UIKit;

public class KeyboardUtils2 {
    private static final SharedPreferences prefs = UIKit.getContext().getSharedPreferences(PathConstants.keyboardPrefsName, Context.MODE_PRIVATE);
    private static final InputMethodManager imm = (InputMethodManager) UIKit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    private static int cachedKeyboardHeight = 0;

    /**
     * 获取屏幕宽高
     */
    public static int[] getScreenSize() {
        int[] result = new int[2];
        DisplayMetrics dm = UIKit.getContext().getResources().getDisplayMetrics();
        result[0] = dm.widthPixels;
        result[1] = dm.heightPixels;
        return result;
    }

    /**
     * 获取软键盘高度
     */
    public static int getKeyboardHeight() {
        // A non-zero cached height skips the preferences read, but a stored zero leaves the cache
        // at zero, so the fallback below is recomputed on every call and never cached.
        if (cachedKeyboardHeight != 0) return cachedKeyboardHeight;
        int height = prefs.getInt(PathConstants.keyboardHeightKey, 0);
        cachedKeyboardHeight = height;
        if (height == 0) {
            //默认软键盘高度为屏幕高度的2/5
            int[] result = getScreenSize();
            // For example, a screen 2000 pixels tall gives 2000 * 2 / 5 = 800, with integer
            // division truncating any remainder.
            height = result[1] * 2 / 5;
        }
        return height;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(IBinder windowToken, Activity activity) {
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    /**
     * 判定触摸点是否落在某个EditText上
     */
    private static boolean isTouchOnEditText(View view, MotionEvent ev) {
        boolean result = false;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                result = isTouchOnEditText(group.getChildAt(i), ev);
                if (result) break;
            }
        } else if (view instanceof EditText) {
            result = isPointInView(view, ev.getX(), ev.getY());
        }
        return result;
    }

    private static boolean isPointInView(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Strict comparisons exclude the edges: with left 100 and width 200, x must lie strictly
        // between 100 and 300.
        return x > left && x < left + view.getWidth() && y > top && y < top + view.getHeight();
    }

    /**
     * 判定是否需要隐藏
     *
     * @param v         EditText
     * @param container 查找其他EditText的容器
     * @param event     触摸事件
     */
    public static boolean shouldHideKeyboard(View v, View container, MotionEvent event) {
        // Returns false for a null view or a touch inside it; otherwise it returns true only when
        // no EditText in the container holds the point, so tapping another field keeps the
        // keyboard up.
        if (v != null) {
            if (isPointInView(v, event.getX(), event.getY())) {
                return false;
            }
            return !isTouchOnEditText(container, event);
        }
        return false;
    }
}
