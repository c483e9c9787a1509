package com.torbenia.wwdz.uikit.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar of the IM pages: a left group (back icon and text), a middle title and a right group
 * (text and icon).
 */
public interface ITitleBarLayout {

    /** Where setTitle puts its text. */
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, POSITION position);

    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();

    ImageView getLeftIcon();

    ImageView getRightIcon();

    TextView getLeftTitle();

    TextView getMiddleTitle();

    TextView getRightTitle();

    void setOnLeftClickListener(View.OnClickListener listener);

    void setOnRightClickListener(View.OnClickListener listener);
}
