/*
 * Binds the seller sub-account list screen. The constructor assigns a title, a swipe refresh
 * layout, an empty view and an expandable list to the target. It then sends debounced clicks from
 * the title and from one further view to target.click. Both click views are kept in private fields
 * so that unbind can detach their listeners.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.EmptyView;

public class SellerSubAccountActivityBinder<T extends com.torbenia.wwdz.ui.im.subaccount.activity.SellerSubAccountActivity>
        implements Unbinder {

    private View viewTvTitle;

    private View viewTvRefreshRecord;

    public SellerSubAccountActivityBinder(final T target, Finder finder, Object source) {
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.viewRefresh = finder.findRequiredViewAsType(source, 2131303539, "field 'viewRefresh'", SwipeRefreshLayout.class);
        target.viewEmpty = finder.findRequiredViewAsType(source, 2131303401, "field 'viewEmpty'", EmptyView.class);
        target.elvSubAccount = finder.findRequiredViewAsType(source, 2131297172, "field 'elvSubAccount'", ExpandableListView.class);
        // The title is reused as a click source without a second lookup, so it must be bound
        // first.
        viewTvTitle = target.tvTitle;
        viewTvTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // This view is looked up only for its listener and is never written to the target.
        viewTvRefreshRecord = finder.findRequiredView(source, 2131302493, "field '2131302493' and method 'click'");
        viewTvRefreshRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Listeners are cleared in the same order the constructor set them, and each field is
        // nulled afterwards.
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
        viewTvRefreshRecord.setOnClickListener(null);
        viewTvRefreshRecord = null;
    }
}
