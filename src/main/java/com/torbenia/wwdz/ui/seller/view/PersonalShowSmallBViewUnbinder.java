/*
 * Fills the target's fee text and fee description fields with the TextViews found under their ids
 * in the source, at construction time. unbind does nothing, so both fields stay assigned after it
 * is called.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class PersonalShowSmallBViewUnbinder<T extends PersonalShowSmallBView> implements Unbinder {
    @Override
    public void unbind() {
    }

    public PersonalShowSmallBViewUnbinder(T target, Finder finder, Object source) {
        target.mTvFeeText = finder.findRequiredViewAsType(source, R.id.tv_fee_text, "field 'mTvFeeText'", TextView.class);
        target.mTvFeeDesc = finder.findRequiredViewAsType(source, R.id.tv_fee_desc, "field 'mTvFeeDesc'", TextView.class);
    }
}
