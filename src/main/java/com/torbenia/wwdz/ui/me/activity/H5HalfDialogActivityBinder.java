/*
 * Binds the parent view and title bar of an H5HalfDialogActivity and calls clickToClose when the
 * parent view is clicked. unbind removes that listener.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;

public class H5HalfDialogActivityBinder<T extends H5HalfDialogActivity> implements Unbinder {
    private View parentClickView;

    public H5HalfDialogActivityBinder(T target, Finder finder, Object source) {

        target.mParentView = finder.findRequiredViewAsType(source, 2131296474, "field 'mParentView'", View.class);

        target.titleView = finder.findRequiredViewAsType(source, 2131300763, "field 'titleView'", WwdzTitleBar.class);

        // The listener goes on the view just stored in mParentView, so that assignment must come
        // first.
        View view = target.mParentView;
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
        // Clearing the listener drops the anonymous listener that holds the activity; calling
        // unbind twice throws because the field is then null.
        this.parentClickView.setOnClickListener(null);
        this.parentClickView = null;
    }
}
