package com.torbenia.wwdz.uikit.modules.chat.layout.message;

/**
 * Told by {@link MessageListAdapter} when a message is appended while the list is not at its end.
 */
public interface OnNewMessageListener {
    void onNewMessage();
}
