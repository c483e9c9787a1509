/*
 * Binds the single flipperView field of a SellerTipsFlipper by id. This is a required,
 * type-checked lookup, and it registers no listeners, so unbind does nothing.
 */
package com.torbenia.wwdz.ui.seller.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;

public class SellerTipsFlipperBinder<T extends SellerTipsFlipper> implements Unbinder {
    public SellerTipsFlipperBinder(T t, Finder finder, Object source) {
        t.flipperView = finder.findRequiredViewAsType(source, R.id.flipperView, "field 'flipperView'", ViewsFlipper.class);
    }

    @Override
    public void unbind() {
    }
}
