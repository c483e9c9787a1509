package com.torbenia.wwdz.ui.im.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding of ChatMoreDialog's views and clicks to ChatMoreDialogBinder.
 */
public class ChatMoreDialog_ViewBinder implements ViewBinder<ChatMoreDialog> {

    @Override
    public Unbinder bind(Finder finder, ChatMoreDialog target, Object source) {
        return new ChatMoreDialogBinder<>(target, finder, source);
    }
}
