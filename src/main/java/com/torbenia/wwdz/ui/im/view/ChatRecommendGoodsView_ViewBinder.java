/*
 * ButterKnife binder for ChatRecommendGoodsView: bind hands the target, finder and source to a new
 * ChatRecommendGoodsView_ViewBinder2 and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ChatRecommendGoodsView_ViewBinder implements ViewBinder<ChatRecommendGoodsView> {
    public ChatRecommendGoodsView_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ChatRecommendGoodsView target, Object source) {
        return new ChatRecommendGoodsView_ViewBinder2<>(target, finder, source);
    }
}
