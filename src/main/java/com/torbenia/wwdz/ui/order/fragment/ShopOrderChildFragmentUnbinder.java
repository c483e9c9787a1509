/*
 * Binds three views of the target: the submit-document container, its label, and the
 * rv_title_count RecyclerView. Each findRequiredViewAsType call checks that the view exists and
 * casts it, so a layout missing any of these ids fails at bind time instead of leaving a null
 * field.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ShopOrderChildFragmentUnbinder<T extends ShopOrderChildFragment> implements Unbinder {

    public ShopOrderChildFragmentUnbinder(T target, Finder finder, Object source) {

        target.llSubmitDocument = finder.findRequiredViewAsType(source, R.id.ll_submit_document, "field 'llSubmitDocument'", LinearLayout.class);
        target.tvSubmitDocument = finder.findRequiredViewAsType(source, 2131302797, "field 'tvSubmitDocument'", TextView.class);
        target.rvTitleCount = finder.findRequiredViewAsType(source, R.id.rv_title_count, "field 'rvTitleCount'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
