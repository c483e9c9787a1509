/*
 * Binds three views of a GuideBubbleView and routes taps on iv_close to target.onViewClick through
 * a debouncing listener. The view that was given the listener is kept in a field, so unbind can
 * remove the listener and drop the reference.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.sign.view.BubbleLayout;

public class GuideBubbleViewUnbinder<T extends GuideBubbleView> implements Unbinder {
    /**
     * Holds iv_close after binding and is null once unbind has run.
     */
    private View view;

    public GuideBubbleViewUnbinder(T target, Finder finder, Object source) {
        target.tvBubble = finder.findRequiredViewAsType(source, R.id.tv_bubble, "field 'tvBubble'", TextView.class);
        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.viewBubble = finder.findRequiredViewAsType(source, R.id.view_bubble, "field 'viewBubble'", BubbleLayout.class);
        view = target.iv_close;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through unchanged.
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        this.view.setOnClickListener(null);
        this.view = null;
    }
}
