/*
 * Looks up the classify activity's views by id and stores them in the target's fields: the status
 * spacer, the buttons, the search bar, the action bar, the refresh layout, the pager, the popup,
 * the app bar, the float view, the top image and the filter views. Every lookup runs in the
 * constructor, so the fields are set as soon as it returns. A missing or mistyped view stops
 * binding with an exception at that lookup.
 */
package com.torbenia.wwdz.ui.mixturev2;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.wwdz.ui.mixturev2.view.V2MixtureFilterTopView;
import com.torbenia.wwdz.ui.static_sale.view.SaleFilterShrinkView;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedSearchView;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class ActivityUnbinder<T extends V2MixtureLayoutClassifyActivity> implements Unbinder {
    public ActivityUnbinder(T target, Finder finder, Object object) {
        // The finder uses the quoted field text to name the field in the exception message when a
        // lookup fails.
        target.viewStatus = finder.findRequiredViewAsType(object, R.id.view_status, "field 'viewStatus'", View.class);
        target.ivBack = finder.findRequiredViewAsType(object, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivShare = finder.findRequiredViewAsType(object, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // This id and the action bar id come from a different resource class than the other
        // lookups, so changing these qualified names or the imports changes which view is found.
        target.searchView = finder.findRequiredViewAsType(object, com.mobile.auth.R.id.search_bar, "field 'searchView'", VIPSelectedSearchView.class);
        target.actionBar = finder.findRequiredViewAsType(object, com.mobile.auth.R.id.action_bar, "field 'actionBar'", V2MixtureLayoutClassifyActionBar.class);
        target.wwdzRefreshLayout = finder.findRequiredViewAsType(object, R.id.wwdz_refresh_layout, "field 'wwdzRefreshLayout'", WwdzRefreshLayout.class);
        target.viewPager = finder.findRequiredViewAsType(object, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.popupWindow = finder.findRequiredViewAsType(object, R.id.popup_window, "field 'popupWindow'", V2MixtureLayoutClassifyPopupWindow.class);
        target.appBarLayout = finder.findRequiredViewAsType(object, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.floatWindowView = finder.findRequiredViewAsType(object, R.id.float_window_view, "field 'floatWindowView'", UserAnchorFloatView.class);
        target.ivVIPSelectedTop = finder.findRequiredViewAsType(object, R.id.iv_vipselected_top, "field 'ivVIPSelectedTop'", ImageView.class);
        target.mCidFilterView = finder.findRequiredViewAsType(object, R.id.cf_filter_view, "field 'mCidFilterView'", V2MixtureFilterTopView.class);
        target.filterShrinkView = finder.findRequiredViewAsType(object, R.id.fs_shrink_view, "field 'filterShrinkView'", SaleFilterShrinkView.class);
    }

    @Override
    public void unbind() {

    }
}
