package com.torbenia.wwdz.global.back;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;

/**
 * Base class for a global back button. Subclasses build and attach the view and call finish() to
 * end it.
 */
public abstract class BackButton {

    public interface FinishListener {
        void onFinish();
    }

    private boolean finished = false;
    private FinishListener finishListener;

    protected void finish() {
        // The flag is set before notifying, so the listener already sees isFinished() as true.
        finished = true;
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    public boolean isInAllowList(String activityName) {
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean();
        if (null != configBean && null != configBean.getAndroidAb()) {
            String backAllowList = configBean.getAndroidAb().getBackAllowList();
            // An empty allow list admits no activity.
            if (TextUtils.isEmpty(backAllowList)) {
                return false;
            }
            // This checks for a substring of the raw config string, so a name also matches inside
            // a longer entry.
            return backAllowList.contains(activityName);
        }
        return false;
    }

    public abstract View createView(ViewGroup parent);

    public boolean isFinished() {
        return finished;
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
