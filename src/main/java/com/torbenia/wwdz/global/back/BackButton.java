/*
 * Base for a floating back control. Subclasses build its view and call finish() when the user
 * acts; finish() marks the button finished and notifies the single registered listener.
 * isInAllowList reads a back allow list from the remote config and tests whether an activity name
 * appears in it as a whole entry.
 */
package com.torbenia.wwdz.global.back;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;

public abstract class BackButton {

    public interface FinishListener {
        void onFinish();
    }

    private boolean finished = false;
    private FinishListener finishListener;

    /**
     * The flag is set before the listener is notified, so a listener that checks isFinished
     * already sees true. With no listener set, only the flag changes.
     */
    protected void finish() {
        finished = true;
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    public boolean isInAllowList(String activityName) {
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean();
        if (null != configBean && null != configBean.getAndroidAb()) {
            String backAllowList = configBean.getAndroidAb().getBackAllowList();
            if (TextUtils.isEmpty(backAllowList)) {
                return false;
            }
            // The name must appear as a whole entry, not inside a longer entry.
            return containsEntry(backAllowList, activityName);
        }
        return false;
    }

    /**
     * Scans each occurrence of name and counts it only when the characters on both sides are not
     * Java identifier characters. In "MainActivity,WebActivity", the name "Activity" is found at 4
     * and at 16 but rejected both times, since 'n' and 'b' precede it. "WebActivity" matches at
     * 13, bounded by ',' and the end.
     */
    private static boolean containsEntry(String list, String name) {
        int from = 0;
        int index;
        while (from <= list.length() && (index = list.indexOf(name, from)) >= 0) {
            int end = index + name.length();
            boolean startOk = index == 0 || !isNameChar(list.charAt(index - 1));
            boolean endOk = end == list.length() || !isNameChar(list.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            from = index + 1;
        }
        return false;
    }

    private static boolean isNameChar(char c) {
        return Character.isJavaIdentifierPart(c);
    }

    public abstract View createView(ViewGroup parent);

    public boolean isFinished() {
        return finished;
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
