/*
 * Entry point ButterKnife uses for LivePreNoticeListFragment: bind does all of its work in the
 * unbinder's constructor and returns that unbinder so the binding can be undone later.
 */
package com.torbenia.wwdz.ui.live.userroomv2.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivePreNoticeListFragment_ViewBinder implements ViewBinder<LivePreNoticeListFragment>{
    @Override
    public Unbinder bind(Finder finder, LivePreNoticeListFragment target, Object source) {
        return new LivePreNoticeListFragmentUnbinder<>(target, finder, source);
    }
}
