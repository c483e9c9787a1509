/*
 * Image tag for a fan's level. init sets a single drawable once, and setData either hides the view
 * or passes the level to that drawable through setImageLevel.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class LiveFansLevelTag extends AppCompatImageView {
    public LiveFansLevelTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveFansLevelTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageResource(2131231144);
    }

    public void setData(int level) {
        try {
            // Both bounds are inclusive: 0 or 5 hides the tag, while 3 shows it with image level
            // 3.
            if (level < 1 || level > 4) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                setImageLevel(level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
