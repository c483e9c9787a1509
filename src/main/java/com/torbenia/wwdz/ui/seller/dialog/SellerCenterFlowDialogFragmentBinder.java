/*
 * Binds the flow dialog's two text views into its package-visible fields by view id.
 * findRequiredViewAsType fails here if an id is absent or names a view of a different type.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class SellerCenterFlowDialogFragmentBinder<T extends SellerCenterFlowDialogFragment> implements Unbinder {

    public SellerCenterFlowDialogFragmentBinder(T target, Finder finder, Object source) {
        target.mTvFlowTips = finder.findRequiredViewAsType(source, R.id.tv_flow_tips, "field 'mTvFlowTips'", TextView.class);
        target.mTvKnow = finder.findRequiredViewAsType(source, R.id.tv_know, "field 'mTvKnow'", TextView.class);
    }

    /**
     * Nothing needs releasing, because this binder attaches no listeners.
     */
    @Override
    public void unbind() {
    }

}
