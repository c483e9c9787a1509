package com.torbenia.wwdz.ui.im.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class AgreedPriceSuccessDialog_ViewBinder implements ViewBinder<AgreedPriceSuccessDialog> {
    @Override
    public Unbinder bind(Finder finder, final AgreedPriceSuccessDialog target, Object source) {
        return new AgreedPriceSuccessDialog_ViewBinding<>(target, finder, source);
    }
}
