// Stand-in for the Qiniu short-video SDK (a camera device): focus events.
package com.qiniu.pili.droid.shortvideo;

public interface PLFocusListener {
    void onManualFocusStart(boolean result);

    void onManualFocusStop(boolean result);

    void onManualFocusCancel();

    void onAutoFocusStart();

    void onAutoFocusStop();
}
