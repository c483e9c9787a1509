/*
 * Binds the reserve and time texts of a pre-notice guide and routes taps on the cancel icon to the
 * target's onViewClick, detaching that listener in unbind.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;

public class LivePreNoticeGuideViewBinder<T extends LivePreNoticeGuideView> implements Unbinder {
    /**
     * The cancel icon is held only by this binder, not by the target, so unbind can remove its
     * listener.
     */
    private View cancelView;

    public LivePreNoticeGuideViewBinder(T target, Finder finder, Object source) {
        target.mTvReserve = finder.findRequiredViewAsType(source, R.id.tv_reserve, "field 'mTvReserve'", TextView.class);
        target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // Looked up as a plain View, since only a click listener is needed.
        cancelView = finder.findRequiredView(source, R.id.iv_cancel, "field '2131297918' and method 'click'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through, so the target can tell which view fired.
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The listener is cleared before the reference is dropped; calling unbind twice would hit
        // a null cancelView.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
