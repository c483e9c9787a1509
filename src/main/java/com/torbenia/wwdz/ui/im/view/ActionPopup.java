/*
 * Wraps a two-button popup. The constructor inflates the layout, routes each button to a private
 * handler and builds the window once. showAt displays that same window next to an anchor, and each
 * button runs its optional listener and then closes the popup.
 */
package com.torbenia.wwdz.ui.im.view;

import android.content.Context;
import android.view.View;

import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.popup.SmartPopupWindow;

public class ActionPopup {

    private final SmartPopupWindow popup;

    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onCancelListener;

    public ActionPopup(Context context) {
        View actionView = ViewUtil.inflateView(context, 2131494346);
        actionView.findViewById(2131299150).setOnClickListener(this::onConfirmClick);
        actionView.findViewById(2131299151).setOnClickListener(this::onCancelClick);
        popup = SmartPopupWindow.Builder.build(context, actionView).createPopupWindow();
    }

    /**
     * The caller's listener runs before dismissal, so it still sees the popup on screen; with no
     * listener set the tap just closes it.
     */
    private void onConfirmClick(View view) {
        if (onConfirmListener != null) {
            onConfirmListener.onClick(view);
        }
        dismissPopup();
    }

    private void onCancelClick(View view) {
        if (onCancelListener != null) {
            onCancelListener.onClick(view);
        }
        dismissPopup();
    }

    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Passes the anchor, the fixed values 2 and 4, then -8dp converted to pixels and 0.
     */
    public void showAt(View anchorView) {
        if (popup != null) {
            popup.showAtAnchorView(anchorView, 2, 4, ViewUtil.dpToPx(-8), 0);
        }
    }

}
