/*
 * Assigns the six view fields that HomeLiveActivity declares with BindView, looking each one up as
 * required and checking its type.
 */
package com.torbenia.wwdz.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout;
import com.torbenia.wwdz.ui.community.view.ScrollStateCoordinatorLayout;
import com.torbenia.wwdz.view.CustomViewPager;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.tab.WTablayout;

public class HomeLiveActivityUnbinder <T extends HomeLiveActivity> implements Unbinder {
    public HomeLiveActivityUnbinder(T target, Finder finder, Object source) {
        // Each assignment stands alone, but a missing or wrongly typed view makes its lookup fail,
        // and binding stops before the later fields are set.
        target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartSwipeRefreshLayout.class);
        target.clyBase = finder.findRequiredViewAsType(source, R.id.cly_base, "field 'clyBase'", ScrollStateCoordinatorLayout.class);
        target.tabHeader = finder.findRequiredViewAsType(source, R.id.tab_header, "field 'tabHeader'", WTablayout.class);
        target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.liveContentNvp = finder.findRequiredViewAsType(source, R.id.live_content_nvp, "field 'liveContentNvp'", CustomViewPager.class);
    }

    /**
     * Nothing is released here: the constructor attaches no listeners, and the six target fields
     * stay set after unbind.
     */
    @Override
    public void unbind() {

    }
}
