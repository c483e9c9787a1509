package com.torbenia.wwdz.ui.im.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds ChatServiceActivity by handing target, finder and source to a new unbinder.
 */
public class ChatServiceActivity_ViewBinder implements ViewBinder<ChatServiceActivity> {
    public ChatServiceActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ChatServiceActivity target, Object source) {
        return new ChatServiceActivityUnbinder<>(target, finder, source);
    }
}
