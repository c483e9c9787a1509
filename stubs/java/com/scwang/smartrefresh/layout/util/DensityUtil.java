// Stand-in for SmartRefreshLayout 1.x (not served by any registry): DensityUtil, dp to pixel
// conversion with the system display density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Same as dp2px. */
    public static int a(float dpValue) {
        return dp2px(dpValue);
    }

    /** Same as dp2px. */
    public static int b(float dpValue) {
        return dp2px(dpValue);
    }
}
