/*
 * Maps a level string to one of ten level icon drawables, ready to be drawn at their intrinsic
 * size. Any input outside the digit range 0 to 9 falls back either to the level-0 icon or to null,
 * and any exception is swallowed.
 */
package com.torbenia.wwdz.ui.player.util;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ValueUtils;

public class LevelIconProvider {
    /**
     * Indexed by level, so position n holds the icon for level n; the switch below depends on this
     * order.
     */
    private static final int[] levelIconIds = {
            R.mipmap.icon_level_0,
            R.mipmap.icon_level_1,
            R.mipmap.icon_level_2,
            R.mipmap.icon_level_3,
            R.mipmap.icon_level_4,
            R.mipmap.icon_level_5,
            R.mipmap.icon_level_6,
            R.mipmap.icon_level_7,
            R.mipmap.icon_level_8,
            R.mipmap.icon_level_9
    };

    @SuppressLint("NewApi")
    public static Drawable getLevelDrawable(String level) {
        Drawable drawable = null;
        try {
            // Null, empty or non-digit text such as "V3" gets the level-0 icon without parsing.
            if (TextUtils.isEmpty(level) || !TextFormatUtils.isAllDigits(level)) {
                drawable = ContextCompat.getDrawable(App.getInstance(), levelIconIds[0]);
            } else {
                int levelNumber = ValueUtils.parseIntSafe(level);
                // For example "5" selects levelIconIds[5], while "12" reaches default and leaves
                // drawable null.
                switch (levelNumber) {
                    // -1 shares the level-0 icon.
                    case -1:
                    case 0:
                        drawable = ContextCompat.getDrawable(App.getInstance(), levelIconIds[0]);
                        break;
                    case 1:
                        drawable = ContextCompat.getDrawable(App.getInstance(), levelIconIds[1]);
                        break;
                    case 2:
                        drawable = ContextCompat.getDrawable(App.getInstance(), levelIconIds[2]);
                        break;
                    case 3:
                        drawable = ContextCompat.getDrawable(App.getInstance(), levelIconIds[3]);
                        break;
                    case 4:
                        drawable = ContextCompat.getDrawable(App.getInstance(), levelIconIds[4]);
                        break;
                    case 5:
                        drawable = ContextCompat.getDrawable(App.getInstance(), levelIconIds[5]);
                        break;
                    case 6:
                        drawable = ContextCompat.getDrawable(App.getInstance(), levelIconIds[6]);
                        break;
                    case 7:
                        drawable = ContextCompat.getDrawable(App.getInstance(), levelIconIds[7]);
                        break;
                    case 8:
                        drawable = ContextCompat.getDrawable(App.getInstance(), levelIconIds[8]);
                        break;
                    case 9:
                        drawable = ContextCompat.getDrawable(App.getInstance(), levelIconIds[9]);
                        break;
                    default:
                        break;
                }
            }
            // Bounds are set to the intrinsic size because drawables used outside a view's own
            // background, for example via setCompoundDrawables or in a span, are drawn only within
            // their bounds.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
