package com.torbenia.wwdz.uikit.modules.chat;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;

/**
 * The chat manager of the open group chat: remembers the chat the page shows and adds messages that are
 * shown locally without being sent.
 */
public class GroupChatManager extends ChatManagerKit {

    private static final GroupChatManager instance = new GroupChatManager();

    private ChatInfo currentChatInfo;

    private GroupChatManager() {
    }

    public static GroupChatManager getInstance() {
        return instance;
    }

    /** The instance ChatManagerKit.getInstance() hands out for group chats. */
    public static GroupChatManager getKitInstance() {
        return instance;
    }

    @Override
    protected boolean isGroupChat() {
        return true;
    }

    @Override
    public ChatInfo getChatInfo() {
        return currentChatInfo;
    }

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    /** Opens chatInfo: fresh message list and conversation for it. */
    @Override
    public void setChatInfo(ChatInfo chatInfo) {
        super.setChatInfo(chatInfo);
        if (chatInfo != null) {
            currentChatInfo = chatInfo;
        }
    }

    /** Replaces the chat's details (name, goods, sub sessions) keeping the loaded messages. */
    public void setCurrentChatInfo(ChatInfo chatInfo) {
        if (chatInfo == null) {
            return;
        }
        currentChatInfo = chatInfo;
        updateConversation(chatInfo);
    }

    /**
     * Shows a message made on this device (e.g. a tip card) in the open chat, when it belongs to it.
     * The message is not sent.
     */
    public void insertLocalMessage(TIMConversation conversation, TIMMessage message) {
        if (!isReady() || conversation == null || message == null) {
            return;
        }
        if (!conversation.getPeer().equals(this.conversation.getPeer())) {
            return;
        }
        MessageInfo info = IMMessageConverter.convertMessage(message, isGroupChat());
        if (info != null) {
            info.setRead(true);
            dataSource.addMessage(info);
        }
    }
}
