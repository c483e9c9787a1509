/*
 * Binds the views of MixtureLayoutClassifyActivity's layout onto the activity's fields as soon as
 * the binder is constructed, using ButterKnife's Finder on the given source. Each lookup is
 * required: findRequiredViewAsType throws if the id is absent from the source or the view cannot
 * be cast to the given class, and the quoted field text goes into that error message. Assignments
 * run in the order written, so a failure leaves earlier fields set and later ones unset.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedSearchView;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

/**
 * @Description: MixtureLayoutClassifyActivity_ViewBinder2
 */
public class MixtureLayoutClassifyActivity_ViewBinder2<T extends MixtureLayoutClassifyActivity> implements Unbinder {

    /**
     * Given the view for MixtureLayoutClassifyActivity, bind its fields (annotated with {@link ButterKnife})
     * to the specified source, using {@link Finder} to find the views on the source object.
     *
     * @param target      Target class for view binding.
     * @param finder      Finder to use to find views.
     * @param source      Object on which View finding methods will be called.
     */
    public MixtureLayoutClassifyActivity_ViewBinder2(T target, Finder finder, Object source) {
        // Most ids here resolve through com.example.modelcommon.R, the R class this file imports.
        target.viewStatus = finder.findRequiredViewAsType(source, R.id.view_status, "field \'viewStatus\'", View.class);
        target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field \'ivBack\'", ImageView.class);
        target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field \'ivShare\'", ImageView.class);
        target.ivBgSelectTop = finder.findRequiredViewAsType(source, R.id.iv_bg_select_top, "field \'ivBgSelectTop\'", ImageView.class);
        target.viewSpace = finder.findRequiredViewAsType(source, R.id.view_space, "field \'viewSpace\'", View.class);
        target.viewCoverTopBg = finder.findRequiredViewAsType(source, R.id.view_cover_top_bg, "field \'viewCoverTopBg\'", View.class);
        // searchView and actionBar take their ids from com.mobile.auth.R rather than the imported
        // R class, so those two ids must exist in that resource set and name views inside the same
        // source.
        target.searchView = finder.findRequiredViewAsType(source, com.mobile.auth.R.id.search_bar, "field \'searchView\'", VIPSelectedSearchView.class);
        target.clClassifySearch = finder.findRequiredViewAsType(source, R.id.clClassifySearch, "field \'clClassifySearch\'", ConstraintLayout.class);
        target.actionBar = finder.findRequiredViewAsType(source, com.mobile.auth.R.id.action_bar, "field \'actionBar\'", MixtureLayoutClassifyActionBar.class);
        target.wwdzRefreshLayout = finder.findRequiredViewAsType(source, R.id.wwdzRefreshLayout, "field \'wwdzRefreshLayout\'", WwdzRefreshLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field \'viewPager\'", ViewPager2.class);
        target.popupWindow = finder.findRequiredViewAsType(source, R.id.popupWindow, "field \'popupWindow\'", MixtureLayoutClassifyPopupWindow.class);
        target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field \'appBarLayout\'", AppBarLayout.class);
        target.floatWindowView = finder.findRequiredViewAsType(source, R.id.float_window_view, "field \'floatWindowView\'", UserAnchorFloatView.class);
        target.ivVIPSelectedTop = finder.findRequiredViewAsType(source, R.id.iv_vip_selected_top, "field \'ivVIPSelectedTop\'", ImageView.class);
        target.tvSearchTitle = finder.findRequiredViewAsType(source, R.id.tv_search_title, "field \'tvSearchTitle\'", TextView_.class);
        target.topContainerMessage = finder.findRequiredViewAsType(source, R.id.topContainerMessage, "field \'topContainerMessage\'", ConstraintLayout.class);
        target.tvBottomMessageUnread = finder.findRequiredViewAsType(source, R.id.tvBottomMessageUnread, "field \'tvBottomMessageUnread\'", TextView.class);
        // The field ivBottomMessageUnread is filled from the id ibBottomMessageUnread, and the
        // quoted text names the field, not the id.
        target.ivBottomMessageUnread = finder.findRequiredViewAsType(source, R.id.ibBottomMessageUnread, "field \'ivBottomMessageUnread\'", ImageView.class);
    }

    /**
     * unbind has an empty body, so the fields keep the views the constructor assigned.
     */
    @Override
    public void unbind() {
    }
}
