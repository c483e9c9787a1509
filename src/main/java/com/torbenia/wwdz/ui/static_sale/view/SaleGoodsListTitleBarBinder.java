/*
 * Finds the six title-bar views of a SaleGoodsListTitleBar in the source and assigns them to the
 * target's fields. Only the search-back image gets a click listener, and that listener forwards to
 * the target's onViewClicked. unbind detaches that listener and drops the binder's reference. All
 * the other views stay on the target and are never cleared here.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class SaleGoodsListTitleBarBinder<T extends SaleGoodsListTitleBar> implements Unbinder {
    /**
     * Same view as target.iv_search_back; kept only so unbind can remove the listener set below.
     */
    private View searchBackView;

    public SaleGoodsListTitleBarBinder(T target, Finder finder, Object source) {
        // Each lookup throws if the id is missing or has the wrong type, so the title-bar layout
        // must include every id listed.
        target.v_status_holder = finder.findRequiredViewAsType(source, R.id.v_status_holder, "field 'v_status_holder'", View.class);
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_search_back = finder.findRequiredViewAsType(source, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
        target.iv_resource = finder.findRequiredViewAsType(source, R.id.iv_resource, "field 'iv_resource'", ImageView.class);
        target.tv_search = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        target.tv_right_text = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
        searchBackView = target.iv_search_back;
        // Debounced, so rapid repeated taps on the back icon produce one onViewClicked call.
        searchBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        searchBackView.setOnClickListener(null);
        searchBackView = null;
    }
}
