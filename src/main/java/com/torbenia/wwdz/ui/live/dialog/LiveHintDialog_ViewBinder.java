/*
 * Connects LiveHintDialog to ButterKnife's ViewBinder contract; each bind call returns a new
 * LiveHintDialogBinder for that target, finder and source.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveHintDialog_ViewBinder implements ViewBinder<LiveHintDialog> {
    @Override
    public Unbinder bind(Finder finder, LiveHintDialog target, Object source) {
        return new LiveHintDialogBinder<>(target, finder, source);
    }
}
