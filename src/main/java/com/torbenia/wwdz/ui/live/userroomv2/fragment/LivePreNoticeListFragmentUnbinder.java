/*
 * Connects LivePreNoticeListFragment to its layout. The constructor looks up each required view by
 * id into the fragment's fields. It then attaches debounced click listeners to the create button
 * and the close icon, and both forward to onViewClick. unbind detaches them again.
 */
package com.torbenia.wwdz.ui.live.userroomv2.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class LivePreNoticeListFragmentUnbinder<T extends LivePreNoticeListFragment> implements Unbinder {

    private View createNoticeView;
    private View closeView;

    public LivePreNoticeListFragmentUnbinder(T target, Finder finder, Object source) {
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCslTitle = finder.findRequiredViewAsType(source, R.id.csl_title, "field 'mCslTitle'", ConstraintLayout.class);
        target.tvBottomTips = finder.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'tvBottomTips'", TextView.class);
        target.tvCreatePreNotice = finder.findRequiredViewAsType(source, R.id.tv_create_pre_notice, "field 'tvCreatePreNotice'", TextView.class);
        target.mTvTopTitle = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
        target.mWwdzEmptyView = finder.findRequiredViewAsType(source, R.id.wwdz_empty_view, "field 'mWwdzEmptyView'", WwdzEmptyView.class);
        target.mWwdzRefreshLayout = finder.findRequiredViewAsType(source, R.id.wwdz_refresh_layout, "field 'mWwdzRefreshLayout'", WwdzRefreshLayout.class);
        // Reuses tvCreatePreNotice, so it must be bound first; findRequiredViewAsType throws if
        // any id above is absent or has another type.
        this.createNoticeView = target.tvCreatePreNotice;
        this.createNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The close icon has no field in the fragment, so it is kept only so its listener can be
        // removed.
        this.closeView = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

    }

    /**
     * Only the two listeners are removed; the fragment's view fields stay set. Call at most once,
     * because the references are nulled.
     */
    @Override
    public void unbind() {
        this.createNoticeView.setOnClickListener(null);
        this.createNoticeView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }

}
