package com.torbenia.wwdz.core.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service. While it is connected ACHelper hands it out; its context is
 * the one that may add accessibility overlay windows (the task float windows).
 */
public class ACService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        ACHelper.get().setAcService(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (ACHelper.get().getAcService() == this) {
            ACHelper.get().setAcService(null);
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Events are not read: the service is used for its overlay windows.
    }

    @Override
    public void onInterrupt() {
    }
}
