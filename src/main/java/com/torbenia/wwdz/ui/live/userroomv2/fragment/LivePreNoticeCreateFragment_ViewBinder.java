/*
 * Entry point ButterKnife uses for LivePreNoticeCreateFragment: bind does all of its work in the
 * unbinder's constructor and returns that unbinder so the binding can be undone later.
 */
package com.torbenia.wwdz.ui.live.userroomv2.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivePreNoticeCreateFragment_ViewBinder implements ViewBinder<LivePreNoticeCreateFragment>{
    @Override
    public Unbinder bind(Finder finder, LivePreNoticeCreateFragment target, Object source) {
        return new LivePreNoticeCreateFragmentUnbinder<>(target, finder, source);
    }
}
