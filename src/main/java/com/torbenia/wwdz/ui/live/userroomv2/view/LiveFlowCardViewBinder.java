/*
 * Looks up four views of a flow card by id in source and assigns them to the target's fields: one
 * ImageView, two TextViews and a ProgressBar.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveFlowCardViewBinder<T extends LiveFlowCardView> implements Unbinder {
    /**
     * Each lookup throws if source has no view with that id or the view is not of the given class,
     * and the quoted text names the field in that error.
     */
    public LiveFlowCardViewBinder(T target, Finder finder, Object source) {
        target.mIvLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
        target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.pb_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    /**
     * No listener is attached here, so unbind has nothing to detach and leaves the target's fields
     * set.
     */
    @Override
    public void unbind() {
    }
}
