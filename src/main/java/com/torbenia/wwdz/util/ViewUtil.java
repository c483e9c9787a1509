/*
 * Collects view, resource and screen helpers that all resolve resources through the application
 * held by AppContextHolder. Status bar, toolbar and combined heights are computed once, in
 * declaration order, when the class is first loaded, which init() can force early. Margin helpers
 * then add these pixel values onto a view's layout params. Typeface getters only forward to
 * FontLoader, and the remaining methods wrap dp and sp conversion, colour parsing, inflation and
 * TextView compound drawables. Most layout helpers catch and print exceptions instead of throwing.
 */
package com.torbenia.wwdz.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class ViewUtil {
    /**
     * Fixed at class load, so a later change in status bar size is not picked up; AppContextHolder
     * must hold the application by then.
     */
    public static final int statusBarHeight = ViewUtil.getStatusBarHeight();
    public static final int toolbarHeight = ViewUtil.dpToPx(48);
    /**
     * Must stay after both fields it sums: static fields initialize in text order, so moving it up
     * would read zeros.
     */
    public static final int titleBarTopOffset = statusBarHeight + toolbarHeight;

    /**
     * Calling it loads this class, so the heights above are computed at that point.
     */
    public static void init() {
    }

    public static void addStatusBarAndToolbarTopMargin(View view) {
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) layoutParams;
                // Adds to the existing top margin, so repeated calls stack: a 16px margin with a
                // 72px status bar and a 144px toolbar becomes 232px.
                mp.setMargins(mp.leftMargin, mp.topMargin + titleBarTopOffset, mp.rightMargin, mp.bottomMargin);
            }
            // Layout is requested even when the params were not margin params and nothing changed.
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addToolbarTopMargin(View view) {
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) layoutParams;
                mp.setMargins(mp.leftMargin, mp.topMargin + toolbarHeight, mp.rightMargin, mp.bottomMargin);
            }
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (view == null) {
            return;
        }
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup.MarginLayoutParams mp = null;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                mp = (ViewGroup.MarginLayoutParams) layoutParams;
                // All four margins are replaced, not added to.
                mp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            }
            if (mp != null) {
                view.setLayoutParams(mp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setHorizontalMargins(View view, int leftMargin, int rightMargin) {
        // Top and bottom margins are reset to 0 rather than kept, unlike setHorizontalPadding.
        setMargins(view, leftMargin, 0, rightMargin, 0);
    }

    public static void setVerticalMargins(View view, int topMargin, int bottomMargin) {
        setMargins(view, 0, topMargin, 0, bottomMargin);
    }

    /**
     * Sets the left and right padding; top and bottom keep their values.
     */
    public static void setHorizontalPadding(View view, int leftPadding, int rightPadding) {
        if (view == null) {
            return;
        }
        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, view.getPaddingBottom());
    }

    public static void setTextIfChanged(TextView textView, String text) {
        // text must be non-null; equal text skips setText.
        if (!text.equals(textView.getText().toString())) {
            textView.setText(text);
        }
    }

    public static int dpToPx(float dp) {
        // The fraction is dropped before conversion, so 1.5dp is treated as 1dp.
        return ScreenUtils2.dpToPx(AppContextHolder.getApplication(), (int) dp);
    }

    public static int getColorById(@ColorRes int resId) {
        return AppContextHolder.getApplication().getResources().getColor(resId);
    }

    public static Drawable getDrawableById(@DrawableRes int resId) {
        return AppContextHolder.getApplication().getResources().getDrawable(resId);
    }

    public static Typeface getArialBlackTypeface() {
        return FontLoader.getArialBlackTypeface();
    }

    public static Typeface getBrownBoldTypeface() {
        return FontLoader.getBrownBoldTypeface();
    }

    public static Typeface getBrownLightTypeface() {
        return FontLoader.getBrownLightTypeface();
    }

    public static Typeface getBrownRegularTypeface() {
        return FontLoader.getBrownRegularTypeface();
    }

    public static Typeface getDinProBoldTypeface() {
        return FontLoader.getDinProBoldTypeface();
    }

    public static Typeface getDinProMediumTypeface() {
        return FontLoader.getDinProMediumTypeface();
    }

    public static Typeface getDinProRegularTypeface() {
        return FontLoader.getDinProRegularTypeface();
    }

    public static Typeface getLocalSongtiTypeface() {
        return FontLoader.getLocalSongtiTypeface();
    }

    public static int getScreenHeight() {
        return ScreenUtils2.getRealScreenHeight(AppContextHolder.getApplication());
    }

    public static int getContentHeight() {
        // Real screen height minus the cached status bar height.
        return ScreenUtils2.getRealScreenHeight(AppContextHolder.getApplication()) - statusBarHeight;
    }

    public static int getScreenWidth() {
        return ScreenUtils2.getRealScreenWidth(AppContextHolder.getApplication());
    }

    public static int getStatusBarHeight() {
        int result = dpToPx(24);
        try {
            // getIdentifier returns 0 when no such dimen exists; getDimensionPixelSize then
            // throws, which leaves the 24dp default.
            int resourceId = AppContextHolder.getApplication().getResources().getIdentifier("status_bar_height", "dimen", "android");
            result = AppContextHolder.getApplication().getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getStringById(@StringRes int resId) {
        return AppContextHolder.getApplication().getResources().getString(resId);
    }

    public static View inflateView(Context context, int layoutResId) {
        // With a null root, attributes such as layout_width on the layout's root are ignored and
        // the view is not attached.
        return LayoutInflater.from(context).inflate(layoutResId, null);
    }

    public static int parseColor(String hexColor) {
        return parseColorOrDefault(hexColor, "#000000");
    }

    public static int parseColorOrDefault(String hexColor, String defaultColor) {
        // hexColor must be non-null. Strings shorter than 7 characters or without a leading # use
        // the default, so "#FFF" gives black when defaultColor is null. A malformed string that
        // passes this check still makes Color.parseColor throw.
        if (hexColor.length() >= 7 && hexColor.startsWith("#")) {
            return Color.parseColor(hexColor);
        }
        return Color.parseColor(defaultColor == null ? "#000000" : defaultColor);
    }

    public static int spToPx(float sp) {
        // As with dpToPx, the fraction is dropped, so 12.5sp is converted as 12sp.
        return ScreenUtils2.spToPx(AppContextHolder.getApplication(), (int) sp);
    }

    public static void setGradientText(TextView tv, @ColorInt int startColor, @ColorInt int endColor) {
        if (tv == null) {
            return;
        }
        try {
            // Gradient width is estimated as text size times character count; for example, 14px
            // text with 5 characters spans 70px. CLAMP keeps the end colour beyond that width.
            float width = tv.getPaint().getTextSize() * tv.getText().length();
            Shader shader = new LinearGradient(0, 0, width, 0,
                    startColor, endColor, Shader.TileMode.CLAMP);
            tv.getPaint().setShader(shader);
            tv.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStartDrawableRes(TextView textView, int drawableResId) {
        if (drawableResId > 0) {
            Drawable drawable = AppContextHolder.getApplication().getResources().getDrawable(drawableResId);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            // A non-positive id clears every compound drawable, not just the start one.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public static void setStartDrawable(TextView textView, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public static void setEndDrawableRes(TextView textView, int drawableResId) {
        if (drawableResId > 0) {
            Drawable drawable = AppContextHolder.getApplication().getResources().getDrawable(drawableResId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            // This also clears any start drawable.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public static void setViewHeightToStatusBar(View view) {
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Null layout params throw here, and the exception is only printed.
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addStatusBarTopMargin(View view) {
        try {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup.MarginLayoutParams mp = null;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                mp = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                // Non-margin params are copied into new MarginLayoutParams so the margin can still
                // be applied; the other add-margin helpers skip such views.
                mp = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            mp.setMargins(mp.leftMargin, mp.topMargin + statusBarHeight, mp.rightMargin, mp.bottomMargin);
            view.setLayoutParams(mp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
