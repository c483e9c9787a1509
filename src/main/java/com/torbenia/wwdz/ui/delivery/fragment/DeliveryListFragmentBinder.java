/*
 * Binds the two submit-document views of DeliveryListFragment from a source object by id.
 */
package com.torbenia.wwdz.ui.delivery.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class DeliveryListFragmentBinder<T extends DeliveryListFragment> implements Unbinder {
    /**
     * findRequiredViewAsType fails when a view is missing or has the wrong type, and assigns the
     * found view straight into the target's package-private fields.
     */
    public DeliveryListFragmentBinder(T target, Finder finder, Object object) {
        target.llSubmitDocument = finder.findRequiredViewAsType(object, R.id.ll_submit_document, "field 'llSubmitDocument'", LinearLayout.class);
        target.tvSubmitDocument = finder.findRequiredViewAsType(object, R.id.tv_submit_document, "field 'tvSubmitDocument'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
