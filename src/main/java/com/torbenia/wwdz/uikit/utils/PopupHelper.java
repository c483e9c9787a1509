/*
 * Shows a view in a wrap-content, focusable popup that closes on outside touches. The popup is
 * placed top-centre in the window of contextView, offset by x and y, and returned so the caller
 * can dismiss it.
 */
package com.torbenia.wwdz.uikit.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {

    public static PopupWindow showPopup(View popupContent, View contextView, int x, int y) {
        PopupWindow popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xAEEEEE00));
        popupWindow.showAtLocation(contextView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
        return popupWindow;
    }

}
