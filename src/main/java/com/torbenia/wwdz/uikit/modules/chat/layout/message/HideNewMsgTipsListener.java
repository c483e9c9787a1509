package com.torbenia.wwdz.uikit.modules.chat.layout.message;

/**
 * Told by {@link MessageLayout} when the list reaches its end, so the "new message" tip can go.
 */
public interface HideNewMsgTipsListener {
    void onHideTips();
}
