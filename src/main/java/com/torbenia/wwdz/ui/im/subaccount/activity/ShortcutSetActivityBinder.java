/*
 * Binds the shortcut settings screen. The constructor fills the target's recycler view and empty
 * view fields and forwards debounced clicks on one text view to target.click. The binder holds
 * that single view, so unbind clears one listener and one reference.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;

public class ShortcutSetActivityBinder<T extends com.torbenia.wwdz.ui.im.subaccount.activity.ShortcutSetActivity>
        implements Unbinder {

    private View viewTvRefreshRecord;

    /**
     * recyclerView and emptyView are fields only. The title bar's right text ("添加") is the only
     * click source.
     */
    public ShortcutSetActivityBinder(final T target, Finder finder, Object source) {
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
        target.emptyView = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'emptyView'", EmptyView.class);
        // The view is needed only as a click source, so it stays in this binder and is not written
        // to the target.
        viewTvRefreshRecord = finder.findRequiredView(source, R.id.tv_right_text, "method 'click'");
        viewTvRefreshRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The listener is cleared first, while the reference is still set, and the field is left
        // null afterwards.
        viewTvRefreshRecord.setOnClickListener(null);
        viewTvRefreshRecord = null;
    }
}
