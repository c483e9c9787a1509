/*
 * Contract for a chat message list: it accepts a MessageListAdapter to attach and exposes its
 * MessageInfo list.
 */
package com.torbenia.wwdz.uikit.modules.chat.interfaces;

import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.MessageListAdapter;

import java.util.List;

public interface ChatListProvider {

    void attachAdapter(MessageListAdapter adapter);

    List<MessageInfo> getDataSource();
}
