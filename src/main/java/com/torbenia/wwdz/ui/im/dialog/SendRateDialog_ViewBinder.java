/*
 * Meets the ViewBinder contract for SendRateDialog by building a SendRateDialogBinder from the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.im.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SendRateDialog_ViewBinder implements ViewBinder<SendRateDialog> {
    @Override
    public Unbinder bind(Finder finder, SendRateDialog target, Object source) {
        return new SendRateDialogBinder<>(target, finder, source);
    }
}
