/*
 * Fills the home fragment's view fields in one pass when the binding is constructed, each through
 * a required Butter Knife lookup against the same root object. A missing id or a view of another
 * class makes the Finder throw. The layout passed in must therefore carry the whole coordinator,
 * app bar, header, tab and pager structure at once. Assignments run in order, so a throw leaves
 * the later fields untouched. No state is held here, and unbind releases nothing.
 */
package com.torbenia.wwdz.ui.nirvana;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.HomeViewPager2;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaHomeHeaderView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.view.tab.WTablayout;

/**
 * Fills the view fields of a NirvanaHomeFragment from its layout root. Each string names the field
 * being set, and every id here comes from com.torbenia.wwdz.R.
 */
public class NirvanaHomeFragmentBinding<T extends NirvanaHomeFragment> implements Unbinder {
    /**
     * Must run after the layout is inflated, since every lookup needs its view to be present under
     * object.
     */
    public NirvanaHomeFragmentBinding(T target, Finder finder, Object object) {
        target.wwdzRefreshLayout = finder.findRequiredViewAsType(object, R.id.wwdz_refresh_layout, "field 'wwdzRefreshLayout'", WwdzRefreshLayout.class);
        target.emptyView = finder.findRequiredViewAsType(object, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.llHeaderSearch = finder.findRequiredViewAsType(object, R.id.ll_header_search, "field 'llHeaderSearch'", TrackLinearLayout.class);
        target.vfWordsFlipper = finder.findRequiredViewAsType(object, R.id.vf_words_flipper, "field 'vfWordsFlipper'", ViewsFlipper.class);
        target.headView = finder.findRequiredViewAsType(object, R.id.head_view, "field 'headView'", NirvanaHomeHeaderView.class);
        // The field viewPagerTab is read from view_pager_tab and typed as HomeViewPager2, so
        // changing the layout's class for that id breaks the cast.
        target.viewPagerTab = finder.findRequiredViewAsType(object, R.id.view_pager_tab, "field 'viewPagerTab'", HomeViewPager2.class);
        target.appBarLayout = finder.findRequiredViewAsType(object, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // Only the stub is bound, because the float window's own views exist only after the stub
        // is inflated.
        target.vsFloatWindowView = finder.findRequiredViewAsType(object, R.id.vs_float_window_view, "field 'vsFloatWindowView'", ViewStub.class);
        target.tabTopDividerLine = finder.findRequiredViewAsType(object, R.id.tab_top_divider_line, "field 'tabTopDividerLine'", View.class);
        target.wTablayout = finder.findRequiredViewAsType(object, R.id.w_tablayout, "field 'wTablayout'", WTablayout.class);
        target.coordinatorLayout = finder.findRequiredViewAsType(object, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.clHeader = finder.findRequiredViewAsType(object, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
        target.flHeaderSearch = finder.findRequiredViewAsType(object, R.id.fl_header_search, "field 'flHeaderSearch'", FrameLayout.class);
    }

    @Override
    public void unbind() {}
}
