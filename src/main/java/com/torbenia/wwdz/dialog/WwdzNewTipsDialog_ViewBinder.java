/*
 * Hands ButterKnife a binding for WwdzNewTipsDialog by building a WwdzNewTipsDialogBinding from
 * the finder, target and source; that object is returned as the unbinder.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzNewTipsDialog_ViewBinder implements ViewBinder<WwdzNewTipsDialog> {
    public WwdzNewTipsDialog_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, WwdzNewTipsDialog target, Object source) {
        return new WwdzNewTipsDialogBinding<>(target, finder, source);
    }
}
