package com.torbenia.wwdz.ui.live.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Returns a LiveHintDialogBinder that holds the bindings for the target dialog.
 */
public class LiveHintDialog_ViewBinder implements ViewBinder<LiveHintDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveHintDialog target, Object source) {
        return new LiveHintDialogBinder<>(target, finder, source);
    }
}
