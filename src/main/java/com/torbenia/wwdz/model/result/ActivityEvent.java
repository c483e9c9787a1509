/*
 * Event object carrying a single closePreAct flag, set through the constructor or the setter; the
 * no-argument constructor leaves it false.
 */
package com.torbenia.wwdz.model.result;

import com.meituan.robust.ChangeQuickRedirect;

public class ActivityEvent{

    public static ChangeQuickRedirect changeQuickRedirect;
    //是否关闭上级页面
    private boolean closePreAct;

    public ActivityEvent() {
    }

    public ActivityEvent(boolean closePreAct) {
        this.closePreAct = closePreAct;
    }

    public boolean isClosePreAct() {
        return closePreAct;
    }

    public void setClosePreAct(boolean closePreAct) {
        this.closePreAct = closePreAct;
    }
}
