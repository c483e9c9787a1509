package com.torbenia.wwdz.ui.live.userroom.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class HeightBidSuccessDialog_ViewBinder implements ViewBinder<HeightBidSuccessDialog> {
    @Override
    public Unbinder bind(Finder finder, HeightBidSuccessDialog target, Object source) {
        return new HeightBidSuccessDialogUnbinder<>(target, finder, source);
    }
}
