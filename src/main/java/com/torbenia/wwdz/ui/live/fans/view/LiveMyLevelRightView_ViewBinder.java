/*
 * Lets ButterKnife bind a LiveMyLevelRightView by creating the binding that fills its view fields.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveMyLevelRightView_ViewBinder implements ViewBinder<LiveMyLevelRightView> {
    @Override
    public Unbinder bind(Finder finder, LiveMyLevelRightView target, Object source) {
        return new LiveMyLevelRightViewBinding<>(target, finder, source);
    }
}
