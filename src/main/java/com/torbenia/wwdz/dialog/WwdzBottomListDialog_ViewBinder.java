/*
 * Performs ButterKnife binding for WwdzBottomListDialog by returning a
 * WwdzBottomListDialogUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzBottomListDialog_ViewBinder implements ViewBinder<WwdzBottomListDialog> {
    @Override
    public Unbinder bind(Finder finder, WwdzBottomListDialog target, Object source) {
        return new WwdzBottomListDialogUnbinder<WwdzBottomListDialog>(target, finder, source);
    }

}
