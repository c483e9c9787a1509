/*
 * Binds two submit-document views of the target fragment, a LinearLayout and a TextView, by
 * looking each up in the source with the Finder. Each lookup fails if the view is missing or has a
 * different type.
 */
package com.torbenia.wwdz.ui.order.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class C2CSellOrderListFragmentUnbinder<T extends C2CSellOrderListFragment> implements Unbinder {
    public C2CSellOrderListFragmentUnbinder(T target, Finder finder, Object source) {

        target.llSubmitDocument = finder.findRequiredViewAsType(source, R.id.ll_submit_document, "field 'llSubmitDocument'", LinearLayout.class);
        target.tvSubmitDocument = finder.findRequiredViewAsType(source, 2131302797, "field 'tvSubmitDocument'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
