/*
 * Assigns the four views of a SaleSearchSuggestFragment by id and routes clicks on the cancel view
 * and the search view to the fragment's onClick through debouncing listeners. unbind removes both
 * listeners and drops the held views, while the fragment's own fields stay assigned.
 */
package com.torbenia.wwdz.ui.static_sale.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.ClearEditText;

public class SaleSearchSuggestFragmentUnbinder<T extends SaleSearchSuggestFragment> implements Unbinder {
    /**
     * Held only so that unbind can detach the listeners.
     */
    private View cancelView;
    private View searchView;
    public SaleSearchSuggestFragmentUnbinder(T target, Finder finder, Object source) {
        target.clSearchTitle = finder.findRequiredViewAsType(source, 2131300130, "field 'clSearchTitle'", ConstraintLayout.class);
        target.cetSearch = finder.findRequiredViewAsType(source, 2131296787, "field 'cetSearch'", ClearEditText.class);
        target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.container = finder.findRequiredViewAsType(source, com.mobile.auth.R.id.container, "field 'container'", View.class);
        cancelView = finder.findRequiredView(source, 2131298522, "field '2131298522' and method 'click'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        // Reuses the TextView found above instead of looking up the same id a second time.
        searchView = target.tvSearch;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        cancelView.setOnClickListener(null);
        cancelView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
