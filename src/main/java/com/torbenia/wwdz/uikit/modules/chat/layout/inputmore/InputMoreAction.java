package com.torbenia.wwdz.uikit.modules.chat.layout.inputmore;

import android.view.View;

/**
 * One entry of the chat input's "more" panel: icon, title (string resource) and what a tap does.
 * setTitleId/setTitleResId and setActionListener/setClickAction/setOnClickListener are the same
 * setters under the names the callers use. "other" marks the entry for another shop's goods.
 */
public class InputMoreAction {

    private int iconResId;
    private int titleId;
    private boolean other;
    private View.OnClickListener actionListener;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public void setTitleResId(int titleResId) {
        setTitleId(titleResId);
    }

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    public View.OnClickListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setClickAction(View.OnClickListener listener) {
        setActionListener(listener);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        setActionListener(listener);
    }
}
