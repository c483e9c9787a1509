/*
 * Gives ButterKnife a binder for LiveFlowCardView: each bind call creates a new
 * LiveFlowCardViewBinder from the target, finder and source and returns it.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveFlowCardView_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.live.userroomv2.view.LiveFlowCardView> {
    @Override
    public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.live.userroomv2.view.LiveFlowCardView target, Object source) {
        return new LiveFlowCardViewBinder<>(target, finder, source);
    }
}
