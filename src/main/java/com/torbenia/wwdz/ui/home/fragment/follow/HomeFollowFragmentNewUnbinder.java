/*
 * Wires HomeFollowFragmentNew to its layout. The constructor looks up each required view by id and
 * stores it on the fragment's package-visible fields. It then attaches debounced click listeners
 * to the notice prompt's open and cancel buttons, and both call the fragment's onViewClick. unbind
 * detaches only those two listeners and leaves the view fields on the fragment as assigned.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.wwdz.ui.community.view.ScrollStateCoordinatorLayout;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

/**
 * Binds the views of HomeFollowFragmentNew and routes the notice prompt's two buttons to
 * onViewClick. Only the two click views are kept, because unbind must clear their listeners.
 */
public class HomeFollowFragmentNewUnbinder<T extends HomeFollowFragmentNew> implements Unbinder {

    private View openClickView;
    private View cancelClickView;

    /**
     * Every lookup is required, so a layout missing any of these ids makes construction throw; the
     * quoted string only names the field or method in that error.
     */
    public HomeFollowFragmentNewUnbinder(T target, Finder finder, Object source) {
        target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", WwdzRefreshLayout.class);
        target.llHeaderSearch = finder.findRequiredViewAsType(source, R.id.ll_header_search, "field 'llHeaderSearch'", TrackLinearLayout.class);
        target.flFollowSearch = finder.findRequiredViewAsType(source, R.id.fl_follow_search, "field 'flFollowSearch'", FrameLayout.class);
        target.vfWordsFlipper = finder.findRequiredViewAsType(source, R.id.vf_words_flipper, "field 'vfWordsFlipper'", ViewsFlipper.class);
        target.coordinatorLayout = finder.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", ScrollStateCoordinatorLayout.class);
        target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.headerContainer = finder.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", FrameLayout.class);
        target.tabLayout = finder.findRequiredViewAsType(source, R.id.xTabLayout, "field 'tabLayout'", XTabLayout.class);
        target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.vsFloatWindowView = finder.findRequiredViewAsType(source, R.id.vs_float_window_view, "field 'vsFloatWindowView'", ViewStub.class);
        target.openMessageNoticeView = finder.findRequiredViewAsType(source, R.id.cl_open_message_notice, "field 'openMessageNoticeView'", ConstraintLayout.class);
        // The prompt's buttons are not stored on the target. They are held here only so their
        // listeners can be detached later.
        openClickView = finder.findRequiredView(source, R.id.ok_open, "method 'onViewClick'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls onViewClick once.
        openClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both buttons share onViewClick, so that method must tell them apart by the
                // clicked view's id, R.id.ok_open or R.id.iv_cancel.
                target.onViewClick(view);
            }
        });
        cancelClickView = finder.findRequiredView(source, R.id.iv_cancel, "method 'onViewClick'");
        cancelClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind is meant to run once: after it both fields are null, and a second call would
        // throw a NullPointerException.
        openClickView.setOnClickListener(null);
        // Dropping the reference stops this binder from keeping the button, and through it the
        // view tree, reachable.
        openClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
    }
}
