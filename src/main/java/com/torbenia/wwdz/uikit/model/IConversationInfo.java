package com.torbenia.wwdz.uikit.model;

import com.torbenia.wwdz.uikit.base.DataCallback;

/**
 * An entry of the conversation list as ConversationItemView shows it: avatar, title, last message
 * and its time, unread count (delivered to the callback's onSuccess), mute and pin state, and the
 * page a tap opens.
 */
public interface IConversationInfo {

    String getItemAvatar();

    String getItemTitle();

    String getItemLastMsgContent();

    String getItemLastMsgTime();

    void getItemUnreadNumAsync(DataCallback callback);

    boolean isItemMute();

    boolean getIsTop();

    String getItemJumpUrl();
}
