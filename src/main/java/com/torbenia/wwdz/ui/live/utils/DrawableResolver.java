/*
 * Maps a type string to one of ten drawable resources from one of two parallel tables and returns
 * the drawable with bounds set to its intrinsic size. getDrawable and getAltDrawable differ only
 * in which table they pass to resolveDrawable. getResIdAt reads the default table by index without
 * loading anything.
 */
package com.torbenia.wwdz.ui.live.utils;

import com.torbenia.wwdz.util.TextFormatUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.util.ValueUtils;

public class DrawableResolver {

    // Drawables indexed by the numeric type; index 0 is the fallback
    private static final int[] drawableIdsDefault = {
            2131624576,
            2131624577,
            2131624578,
            2131624579,
            2131624580,
            2131624581,
            2131624582,
            2131624583,
            2131624584,
            2131624585,
    };

    /**
     * Parallel to the default table, so the same type index picks the matching entry here.
     */
    private static final int[] drawableIdsAlt = {
            2131624586,
            2131624587,
            2131624588,
            2131624589,
            2131624590,
            2131624591,
            2131624592,
            2131624593,
            2131624594,
            2131624595,
    };

    public static Drawable getDrawable(Context context, String type) {
        return resolveDrawable(context, type, drawableIdsDefault);
    }

    public static Drawable getAltDrawable(Context context, String type) {
        return resolveDrawable(context, type, drawableIdsAlt);
    }

    /**
     * Returns the raw id from the default table, or 0 for any index outside 0..9. For example,
     * index 10 or -1 gives 0. The context argument is not used.
     */
    public static int getResIdAt(Context context, int index) {
        if (index >= 0 && index < drawableIdsDefault.length) {
            return drawableIdsDefault[index];
        }
        return 0;
    }

    private static Drawable resolveDrawable(Context context, String type, int[] ids) {
        Drawable drawable = null;
        // Null, empty or non-digit input, such as "a1" or "-3", goes straight to the fallback
        // entry; only all-digit strings reach the parse.
        if (TextUtils.isEmpty(type) || !TextFormatUtils.isAllDigits(type)) {
            drawable = ContextCompat.getDrawable(context, ids[0]);
        } else {
            // Values 1 through 9 pick the entry at the same index. Zero and anything larger, such
            // as "12", fall to default and get index 0.
            switch (ValueUtils.parseIntSafe(type)) {
                case 1:
                    drawable = ContextCompat.getDrawable(context, ids[1]);
                    break;
                case 2:
                    drawable = ContextCompat.getDrawable(context, ids[2]);
                    break;
                case 3:
                    drawable = ContextCompat.getDrawable(context, ids[3]);
                    break;
                case 4:
                    drawable = ContextCompat.getDrawable(context, ids[4]);
                    break;
                case 5:
                    drawable = ContextCompat.getDrawable(context, ids[5]);
                    break;
                case 6:
                    drawable = ContextCompat.getDrawable(context, ids[6]);
                    break;
                case 7:
                    drawable = ContextCompat.getDrawable(context, ids[7]);
                    break;
                case 8:
                    drawable = ContextCompat.getDrawable(context, ids[8]);
                    break;
                case 9:
                    drawable = ContextCompat.getDrawable(context, ids[9]);
                    break;
                default:
                    drawable = ContextCompat.getDrawable(context, ids[0]);
                    break;

            }
        }
        // Bounds are set to the intrinsic size so callers can draw the drawable without measuring
        // it first; a null result from getDrawable is returned unchanged.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        return drawable;
    }
}
