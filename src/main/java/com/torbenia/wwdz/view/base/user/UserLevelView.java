/*
 * Shows a user's level badge as the view's background image, in a colored or a gray variant.
 * Callers pass a level number to setLevel or setLevelGray, which look it up in one of two parallel
 * switch tables of mipmap resources and set the result as the background. Levels 1 to 9 each have
 * their own image, and every other value falls back to the level 0 image of the chosen variant.
 * The view keeps no state of its own beyond the background it was last given.
 */
package com.torbenia.wwdz.view.base.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torbenia.wwdz.R;

/**
 * Only the two constructors that take an AttributeSet exist, so the view is built from layout XML
 * or with explicit attributes; there is no Context-only constructor.
 */
public class UserLevelView extends AppCompatImageView {

    public UserLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Maps a level to its colored badge, resolving the resource through ContextCompat against the
     * view's own context.
     */
    private Drawable getLevelDrawable(int level) {
        Drawable drawable;
        switch (level) {
            case 1:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_1);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_2);
                break;
            case 3:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_3);
                break;
            case 4:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_4);
                break;
            case 5:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_5);
                break;
            case 6:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_6);
                break;
            case 7:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_7);
                break;
            case 8:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_8);
                break;
            case 9:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_9);
                break;
            // Catches 0, negatives and anything above 9; for example, level 12 shows
            // ic_user_level_0 rather than failing.
            default:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_0);
                break;
        }
        return drawable;
    }

    /**
     * Same table as getLevelDrawable but with the gray resources, so the two switches have to be
     * kept in step when a level is added.
     */
    private Drawable getLevelGrayDrawable(int level) {
        Drawable drawable;
        switch (level) {
            case 1:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_gray_1);
                break;
            case 2:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_gray_2);
                break;
            case 3:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_gray_3);
                break;
            case 4:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_gray_4);
                break;
            case 5:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_gray_5);
                break;
            case 6:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_gray_6);
                break;
            case 7:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_gray_7);
                break;
            case 8:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_gray_8);
                break;
            case 9:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_gray_9);
                break;
            default:
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_user_level_gray_0);
                break;
        }
        return drawable;
    }

    /**
     * Sets the background rather than the image source, so the badge stretches to the view's
     * bounds and replaces any earlier background.
     */
    public void setLevel(int level) {
        setBackground(getLevelDrawable(level));
    }

    public void setLevelGray(int level) {
        setBackground(getLevelGrayDrawable(level));
    }

    public UserLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
