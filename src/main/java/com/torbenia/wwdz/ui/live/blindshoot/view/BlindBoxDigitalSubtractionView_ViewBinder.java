/*
 * ButterKnife ViewBinder for BlindBoxDigitalSubtractionView: bind hands target, finder and source
 * to a new DigitalSubtractionBinder, which is returned as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * view绑定
 */
public class BlindBoxDigitalSubtractionView_ViewBinder implements ViewBinder<BlindBoxDigitalSubtractionView> {

    @Override
    public Unbinder bind(Finder finder, BlindBoxDigitalSubtractionView target, Object source) {
        return new DigitalSubtractionBinder<>(target, finder, source);
    }
}
