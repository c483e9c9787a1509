/*
 * ButterKnife entry point for ChatTopCardInfoView: returns a new ChatTopCardInfoViewBinding for
 * the given finder, target and source.
 */
package com.torbenia.wwdz.uikit.wwdz;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChatTopCardInfoView_ViewBinder implements ViewBinder<ChatTopCardInfoView> {
    @Override
    public Unbinder bind(Finder finder, ChatTopCardInfoView target, Object source) {
        return new ChatTopCardInfoViewBinding<>(target, finder, source);
    }
}
