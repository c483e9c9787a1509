/*
 * Assigns the tip dialog's message, confirm and cancel text views from the source by resource id
 * during construction; the matching view binder creates it, and unbind clears nothing.
 */
package com.torbenia.wwdz.ui.auction.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * file: com.torbenia.wwdz.ui.auction.view.EarnestMoneyTipViewUnbinder
 */
public class EarnestMoneyTipViewUnbinder<T extends EarnestMoneyTipView> implements Unbinder {
    /**
     * Every lookup is required and fails on a missing view or one of another type.
     */
    public EarnestMoneyTipViewUnbinder(T target, Finder finder, Object source) {
        target.tvTip = finder.findRequiredViewAsType(source, R.id.id_tv_tip, "field 'tvTip'", TextView.class);
        target.tvConfirm = finder.findRequiredViewAsType(source, R.id.id_tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvCancel = finder.findRequiredViewAsType(source, R.id.id_tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {}
}
