package com.torbenia.wwdz.ui.im.subaccount.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind call creates a new ChatTurnListActivityBinder over target, finder and source.
 */
public class ChatTurnListActivity_ViewBinder implements ViewBinder<ChatTurnListActivity> {

    @Override
    public Unbinder bind(Finder finder, ChatTurnListActivity target, Object source) {
        return new ChatTurnListActivityBinder<>(target, finder, source);
    }
}
