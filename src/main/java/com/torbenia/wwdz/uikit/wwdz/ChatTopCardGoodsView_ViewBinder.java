/*
 * ButterKnife entry point for ChatTopCardGoodsView: returns a new ChatTopCardGoodsViewBinding
 * built from the given finder, target and source.
 */
package com.torbenia.wwdz.uikit.wwdz;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChatTopCardGoodsView_ViewBinder implements ViewBinder<ChatTopCardGoodsView> {
    @Override
    public Unbinder bind(Finder finder, ChatTopCardGoodsView target, Object source) {
        return new ChatTopCardGoodsViewBinding<>(target, finder, source);
    }
}
