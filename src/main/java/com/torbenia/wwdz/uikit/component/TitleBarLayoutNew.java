package com.torbenia.wwdz.uikit.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title bar of the chat page: the TitleBarLayout with ways to show or hide the whole right group
 * (group chats hide it for members without rights) and the right area inside it.
 */
public class TitleBarLayoutNew extends TitleBarLayout {

    public TitleBarLayoutNew(Context context) {
        super(context);
    }

    public TitleBarLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBarLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showRightGroup() {
        rightGroup.setVisibility(VISIBLE);
    }

    public void hideRightGroup() {
        rightGroup.setVisibility(GONE);
    }

    /** Shows the right area (the right group; its text and icon keep their own visibility). */
    public void showRightArea() {
        rightGroup.setVisibility(VISIBLE);
    }

    /** Hides the right area, whatever its text and icon show. */
    public void hideRightArea() {
        rightGroup.setVisibility(GONE);
    }
}
