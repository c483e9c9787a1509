package com.torbenia.wwdz.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.download.IMMessageConverter;
import com.torbenia.wwdz.ui.im.model.IMChatInfoModel;
import com.torbenia.wwdz.uikit.component.TitleBarLayoutNew;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.base.AbsChatLayout;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatInfo;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.SchemeUtil;

/**
 * The chat screen body used by C2CChatRoomFragment and GroupChatRoomFragment. It binds a ChatInfo
 * to the chat manager (ChatManager or GroupChatManager, as ChatManagerKit.getInstance picks),
 * loads the first page and keeps the list, title, top tips and block state up to date.
 */
public class ChatLayout extends AbsChatLayout {

    private ChatInfo chatInfo;

    public ChatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ChatManagerKit getChatManager() {
        return ChatManagerKit.getInstance();
    }

    public TitleBarLayoutNew getChatTitleBar() {
        return getTitleBarLayout();
    }

    /**
     * Binds the chat: the input gets the draft/fast input, the manager a fresh data source for the
     * conversation, and the first page is loaded.
     */
    @Override
    public void setChatInfo(ChatInfo info) {
        super.setChatInfo(info);
        if (info == null) {
            return;
        }
        this.chatInfo = info;
        ChatManagerKit.useGroupKit = info.isGroup();
        getChatManager().setChatInfo(info);
        loadMessages(null);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    /**
     * Rebinds the current chat (its id or child sessions may have changed) and reloads it from the
     * first page.
     */
    public void refreshChatData() {
        if (chatInfo != null) {
            getChatManager().setChatInfo(chatInfo);
            loadMessages(null);
        }
    }

    /**
     * Redraws every row and scrolls to the end (used after a card changed size, event 1056).
     */
    public void refreshMessageList() {
        if (messageAdapter != null) {
            messageAdapter.notifyDataChanged(1, 0);
        }
        setLoadingState(true);
    }

    /**
     * Redraws the rows after the local user's group role changed (admin tags, name cards).
     */
    public void refreshMemberRole() {
        if (messageAdapter != null) {
            messageAdapter.notifyDataChanged(1, 0);
        }
    }

    /**
     * A message was added to the list outside the normal receive path (local tips): redraw and
     * follow the end when the list was already there.
     */
    public void notifyMessagesChanged() {
        if (messageAdapter == null) {
            return;
        }
        boolean atEnd = getMessageLayout().isAtEnd();
        messageAdapter.notifyDataChanged(1, 0);
        if (atEnd) {
            setLoadingState(true);
        }
    }

    /**
     * A new message for this chat arrived: follow it when the list is at its end, otherwise show
     * the "new message" tip.
     */
    public void handleNewMessage() {
        if (getMessageLayout().isAtEnd()) {
            setLoadingState(true);
        } else if (newMessageTipView != null) {
            newMessageTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends plain text as a normal text message.
     */
    public void sendTimMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MessageInfo info = IMMessageConverter.buildTextMessage(text);
        if (info != null) {
            sendMessage(info, false);
        }
    }

    /**
     * The warning strip at the top; empty text hides it, a jump url makes it open that page.
     */
    public void setTopTips(String tips, final String jumpUrl) {
        if (topTipsView == null) {
            return;
        }
        if (TextUtils.isEmpty(tips)) {
            topTipsView.setVisibility(View.GONE);
            return;
        }
        topTipsView.setVisibility(View.VISIBLE);
        topTipsView.setContent(tips);
        if (!TextUtils.isEmpty(jumpUrl)) {
            topTipsView.setOnClickListener(v -> SchemeUtil.openUrl(getContext(), jumpUrl));
        } else {
            topTipsView.setOnClickListener(null);
        }
    }

    /**
     * Blocked chat: the block notice replaces the input.
     */
    public void showBlackInfo(IMChatInfoModel.BlackInfoBean blackInfo) {
        if (blackHolderView != null) {
            blackHolderView.setBlackInfo(blackInfo);
        }
        if (blackInfo != null && inputLayout != null) {
            inputLayout.setVisibility(View.GONE);
        }
    }
}
