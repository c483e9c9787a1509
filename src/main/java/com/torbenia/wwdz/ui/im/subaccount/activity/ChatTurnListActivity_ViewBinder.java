/*
 * ButterKnife entry point for ChatTurnListActivity: bind passes the target, finder and source to
 * ChatTurnListActivityBinder and returns it.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChatTurnListActivity_ViewBinder implements ViewBinder<ChatTurnListActivity> {

    @Override
    public Unbinder bind(Finder finder, ChatTurnListActivity target, Object source) {
        return new ChatTurnListActivityBinder<>(target, finder, source);
    }
}
