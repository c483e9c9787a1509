package com.torbenia.wwdz.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * View bounds in another view's coordinates.
 */
public class ViewBoundsUtils {

    /**
     * Fills out with descendant's bounds in parent's coordinates (scroll and translation
     * included). descendant must be inside parent, else ViewGroup throws IllegalArgumentException.
     */
    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        descendant.getDrawingRect(out);
        parent.offsetDescendantRectToMyCoords(descendant, out);
    }
}
