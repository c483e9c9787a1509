/*
 * Implements ButterKnife's ViewBinder for LivePreNoticeGuideView. bind returns a new
 * LivePreNoticeGuideViewBinder built from the target, finder and source, and that binder is the
 * returned Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivePreNoticeGuideView_ViewBinder implements ViewBinder<LivePreNoticeGuideView> {
    @Override
    public Unbinder bind(Finder finder, LivePreNoticeGuideView target, Object source) {
        return new LivePreNoticeGuideViewBinder<>(target, finder, source);
    }
}
