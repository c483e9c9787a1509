/*
 * Binds nine views of the live home fragment into the target's fields: the tab bar, empty view,
 * coordinator and app bar, header container, close panel and icon, view pager and swipe refresh
 * layout. All the work happens in the constructor, and unbind does nothing.
 */
package com.torbenia.wwdz.ui.live.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.view.ScrollStateCoordinatorLayout;
import com.torbenia.wwdz.view.CustomViewPager;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.tab.WTablayout;

public class FootLiveNewFragmentBinding<T extends FootLiveNewFragment> implements Unbinder {
    /**
     * Lookups run in order, and a missing or mistyped view throws at that point, so the target
     * keeps only the fields assigned before it.
     */
    public FootLiveNewFragmentBinding(T target, Finder finder, Object source) {
        target.wTablayout = finder.findRequiredViewAsType(source, R.id.wTablayout, "field 'wTablayout'", WTablayout.class);
        target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.clyBase = finder.findRequiredViewAsType(source, R.id.cly_base, "field 'clyBase'", ScrollStateCoordinatorLayout.class);
        // The field and id names differ here (appBarLayout comes from appbar), so renaming the
        // layout id means editing this argument, not the field.
        target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.headViewContent = finder.findRequiredViewAsType(source, R.id.fl_head_view_content, "field 'headViewContent'", FrameLayout.class);
        target.llOutClosePanel = finder.findRequiredViewAsType(source, R.id.ll_out_close_panel, "field 'llOutClosePanel'", LinearLayout.class);
        target.ivOutClose = finder.findRequiredViewAsType(source, R.id.iv_out_close, "field 'ivOutClose'", ImageView.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        // This is the last field bound; the layout must hold a SmartSwipeRefreshLayout under
        // refresh_main, or construction fails.
        target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_main, "field 'refreshLayout'", SmartSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
