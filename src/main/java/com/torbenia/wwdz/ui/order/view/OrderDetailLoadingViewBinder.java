/*
 * Looks up the progress bar and empty-text view from the source and assigns them to an
 * OrderDetailLoadingView; no listeners are attached.
 */
package com.torbenia.wwdz.ui.order.view;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class OrderDetailLoadingViewBinder<T extends OrderDetailLoadingView> implements Unbinder {
    public OrderDetailLoadingViewBinder(T target, Finder finder, Object source) {
        target.emptyProgressBar = (ProgressBar) finder.findRequiredViewAsType(source, R.id.pb_progress, "field 'emptyProgressBar'", ProgressBar.class);
        target.emptyText = (TextView) finder.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'emptyText'", TextView.class);
    }

    /**
     * Nothing to release, because the constructor sets no listeners.
     */
    @Override
    public void unbind() {
    }
}
