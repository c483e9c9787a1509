// Stand-in for uCrop's ScreenUtils (com.yalantis.ucrop.util).
package com.yalantis.ucrop.util;

import android.content.Context;

/** Screen unit helpers. */
public class ScreenUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
