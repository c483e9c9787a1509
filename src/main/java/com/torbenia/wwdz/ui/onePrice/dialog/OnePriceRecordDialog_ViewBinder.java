package com.torbenia.wwdz.ui.onePrice.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class OnePriceRecordDialog_ViewBinder implements ViewBinder<OnePriceRecordDialog> {
    @Override
    public Unbinder bind(Finder finder, OnePriceRecordDialog target, Object source) {
        return new OnePriceRecordDialogBinder<OnePriceRecordDialog>(target, finder, source);
    }
}
