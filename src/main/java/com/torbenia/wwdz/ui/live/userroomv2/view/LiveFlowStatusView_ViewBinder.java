/*
 * Gives ButterKnife a binder for LiveFlowStatusView: each bind call creates a new
 * LiveFlowStatusViewBinder from the target, finder and source and returns it.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveFlowStatusView_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.live.userroomv2.view.LiveFlowStatusView> {
    @Override
    public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.live.userroomv2.view.LiveFlowStatusView target, Object source) {
        return new LiveFlowStatusViewBinder<>(target, finder, source);
    }
}
