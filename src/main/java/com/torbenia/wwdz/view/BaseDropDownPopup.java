/*
 * Base popup that spans the screen width, shows a layout chosen by the subclass and opens just
 * below an anchor view, stretching a given view down to the top of the navigation bar.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.example.modelcommon.R;
import com.torbenia.wwdz.util.NavigationBarUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

public abstract class BaseDropDownPopup extends PopupWindow {
    private final Context context;
    private final View contentView;

    public BaseDropDownPopup(Context context) {
        super(context);
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        setFocusable(true);
        setOutsideTouchable(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // This runs inside the superclass constructor, so subclass fields are still at their
        // defaults and initViews must not depend on them.
        initViews();
    }

    public abstract int getLayoutResId();

    public abstract void initViews();

    protected Context getContext3() {
        return context;
    }

    public void showAtAnchor(View anchor, View renderView) {
        showAtAnchorWithOffset(anchor, renderView, 0);
    }


    /**
     * Puts the popup's top at the anchor's bottom edge on screen, minus margin, and sizes
     * renderView to the space left below. Example: real height 2340, anchor top 200 and height 100
     * give y 300; a 120 navigation bar leaves 1920 px, and margin 10 shows the popup at 290.
     * renderView must already have layout params.
     */
    public void showAtAnchorWithOffset(View anchor, View renderView, int margin) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        int y = location[1] + anchor.getHeight();

        ViewGroup.LayoutParams layoutParams = renderView.getLayoutParams();
        layoutParams.height = ScreenUtils2.getRealHeight(getContext3()) - y;

        final int navigationHeight = NavigationBarUtil.getNavigationBarHeightCompat(context);
        layoutParams.height = (layoutParams.height - navigationHeight);
        renderView.setLayoutParams(layoutParams);

        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y - margin);
    }
}
