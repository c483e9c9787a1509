/*
 * Hands ButterKnife's target, finder and source to ChatMoreDialogBinder and returns it as the
 * Unbinder for ChatMoreDialog.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChatMoreDialog_ViewBinder implements ViewBinder<ChatMoreDialog> {

    @Override
    public Unbinder bind(Finder finder, ChatMoreDialog target, Object source) {
        return new ChatMoreDialogBinder<>(target, finder, source);
    }
}
