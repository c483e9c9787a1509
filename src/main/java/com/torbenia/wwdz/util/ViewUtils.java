package com.torbenia.wwdz.util;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Null-safe view helpers. "Visible" helpers switch between VISIBLE and GONE unless their name
 * says INVISIBLE; every helper ignores a null view.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /** VISIBLE when visible, else GONE. */
    public static void setVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewVisible(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setViewVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setViewVisibleOrGone(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setVisibleIf(View view, boolean condition) {
        setVisible(view, condition);
    }

    public static void setShown(View view, boolean shown) {
        setVisible(view, shown);
    }

    public static void setShownIf(View view, boolean condition) {
        setVisible(view, condition);
    }

    public static void showOrHide(View view, boolean show) {
        setVisible(view, show);
    }

    public static void toggleVisible(View view, boolean visible) {
        setVisible(view, visible);
    }

    /** GONE when gone is true, else VISIBLE. */
    public static void setGone(View view, boolean gone) {
        setVisible(view, !gone);
    }

    public static void hideView(View view) {
        setVisible(view, false);
    }

    /** VISIBLE when visible, else INVISIBLE (the view keeps its space). */
    public static void setVisibleOrInvisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isViewVisible(View view) {
        return isVisible(view);
    }

    public static boolean isShown(View view) {
        return isVisible(view);
    }

    public static boolean isNotNull(View view) {
        return view != null;
    }

    /** A view that exists and is still attached to a window. */
    public static boolean isViewValid(View view) {
        return view != null && view.isAttachedToWindow();
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setViewEnabled(View view, boolean enabled) {
        setEnabled(view, enabled);
    }

    public static void setSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public static void setIconSelected(View icon, boolean selected) {
        setSelected(icon, selected);
    }

    public static void setTextBold(TextView textView, boolean bold) {
        if (textView != null) {
            textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /** The view's text, "" for a null view or empty text. */
    public static String getText(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString();
    }

    public static View inflate(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextHolder.getApplication(), resId);
    }
}
