/*
 * Satisfies ButterKnife's ViewBinder for the record dialog by returning a new
 * OnePriceRecordDialogBinder as the Unbinder.
 */
package com.torbenia.wwdz.ui.onePrice.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OnePriceRecordDialog_ViewBinder implements ViewBinder<OnePriceRecordDialog> {
    @Override
    public Unbinder bind(Finder finder, OnePriceRecordDialog target, Object source) {
        return new OnePriceRecordDialogBinder<OnePriceRecordDialog>(target, finder, source);
    }
}
