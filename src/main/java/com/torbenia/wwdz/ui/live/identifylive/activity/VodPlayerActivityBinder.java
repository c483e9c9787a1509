/*
 * Binds the activity's vertical-slide view pager from the source; it keeps no views and sets no
 * listeners, so unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.view.VerticalSlideViewPager;

public class VodPlayerActivityBinder<T extends VodPlayerActivity> implements Unbinder {
    public VodPlayerActivityBinder(T t, Finder finder, Object source) {
        t.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", VerticalSlideViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
