/*
 * ButterKnife entry point for ChatTopCardView: returns a new ChatTopCardViewBinding for the given
 * finder, target and source.
 */
package com.torbenia.wwdz.uikit.wwdz;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChatTopCardView_ViewBinder implements ViewBinder<ChatTopCardView> {
    @Override
    public Unbinder bind(Finder finder, ChatTopCardView target, Object source) {
        return new ChatTopCardViewBinding<>(target, finder, source);
    }
}
