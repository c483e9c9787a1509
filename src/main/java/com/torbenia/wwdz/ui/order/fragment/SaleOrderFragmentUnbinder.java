/*
 * Fills the target's llSubmitDocument and then its tvSubmitDocument field from views found in the
 * source. unbind does not clear them, so they keep pointing at those views afterwards.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class SaleOrderFragmentUnbinder<T extends SaleOrderFragment> implements Unbinder {

    public SaleOrderFragmentUnbinder(T target, Finder finder, Object source) {

        target.llSubmitDocument = finder.findRequiredViewAsType(source, R.id.ll_submit_document, "field 'llSubmitDocument'", LinearLayout.class);
        target.tvSubmitDocument = finder.findRequiredViewAsType(source, 2131302797, "field 'tvSubmitDocument'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
