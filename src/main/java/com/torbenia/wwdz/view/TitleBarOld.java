package com.torbenia.wwdz.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older title bar still used by the live-apply page and the consignment list: WwdzTitleBar
 * plus setBarEnabled, which switches off the right-hand action while the page is read-only.
 */
public class TitleBarOld extends WwdzTitleBar {

    public TitleBarOld(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When false the right-hand text/icon is hidden, so its action can't be used; the back arrow
     * stays.
     */
    public void setBarEnabled(boolean enabled) {
        setRightLayoutVisible(enabled);
    }
}
