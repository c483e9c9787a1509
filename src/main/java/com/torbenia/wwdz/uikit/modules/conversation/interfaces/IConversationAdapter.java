package com.torbenia.wwdz.uikit.modules.conversation.interfaces;

/**
 * The adapter of the conversation list as the providers see it.
 */
public interface IConversationAdapter {

    /** Attaches to the provider and shows its current (filtered) conversations. */
    void setDataProvider(ConversationDataProvider provider);

    /** Redraws the rows shown. */
    void reloadData();
}
