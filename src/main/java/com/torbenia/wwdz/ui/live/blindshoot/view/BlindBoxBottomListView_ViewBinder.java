package com.torbenia.wwdz.ui.live.blindshoot.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.b_2;

/**
 * view绑定
 */
public class BlindBoxBottomListView_ViewBinder implements b_2<BlindBoxBottomListView> {

    /**
     * Creates the binder object for this view from the finder and source it is given.
     */
    @Override
    public Unbinder bind(Finder finder, BlindBoxBottomListView target, Object source) {
        return new BottomListBinder<>(target, finder, source);
    }
}
