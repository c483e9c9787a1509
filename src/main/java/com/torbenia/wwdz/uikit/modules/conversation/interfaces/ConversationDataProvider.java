package com.torbenia.wwdz.uikit.modules.conversation.interfaces;

import com.torbenia.wwdz.uikit.modules.conversation.base.ConversationInfo;

import java.util.List;

/**
 * Holds the conversations of one message center: the raw list (getDataSource) and the filtered,
 * merged list the adapter shows (getAllConversations).
 */
public interface ConversationDataProvider {

    /** Called before a new load; detaches the adapter until it attaches again. */
    void loadConversations();

    /** Replaces the raw list and refilters. */
    void addConversations(List<ConversationInfo> conversations);

    void attachAdapter(IConversationAdapter adapter);

    void clear();

    List<ConversationInfo> getAllConversations();

    List<ConversationInfo> getDataSource();

    void removeConversation(String uid);

    void removeConversations(List<String> uidList);
}
