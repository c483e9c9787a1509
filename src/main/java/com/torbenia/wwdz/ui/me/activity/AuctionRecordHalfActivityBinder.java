/*
 * Binds the parent view and title bar of an AuctionRecordHalfActivity into its fields and sends
 * clicks on the parent view to clickToClose. unbind later detaches that one listener.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;

public class AuctionRecordHalfActivityBinder<T extends AuctionRecordHalfActivity> implements Unbinder {

    /**
     * Kept so that unbind can reach the same view and clear its listener, which holds the
     * activity.
     */
    private View parentClickView;

    public AuctionRecordHalfActivityBinder(T target, Finder finder, Object source) {

        target.parentView = finder.findRequiredViewAsType(source, 2131296474, "field 'parentView'", View.class);

        target.titleView = finder.findRequiredViewAsType(source, 2131300763, "field 'titleView'", WwdzTitleBar.class);

        View view = target.parentView;
        this.parentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickToClose(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Call this once only: a second call finds the field null and throws.
        this.parentClickView.setOnClickListener(null);
        this.parentClickView = null;
    }
}
