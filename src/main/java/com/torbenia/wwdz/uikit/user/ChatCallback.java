package com.torbenia.wwdz.uikit.user;

import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;

/**
 * Receives the ChatInfo that ChatHelper built for a peer; the caller fills in the goods/order fields
 * and opens the chat page.
 */
public interface ChatCallback {
    void onChatInfo(ChatInfo chatInfo);
}
