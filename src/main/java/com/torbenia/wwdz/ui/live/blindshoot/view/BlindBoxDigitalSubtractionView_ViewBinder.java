package com.torbenia.wwdz.ui.live.blindshoot.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.b_2;

/**
 * view绑定
 */
public class BlindBoxDigitalSubtractionView_ViewBinder implements b_2<BlindBoxDigitalSubtractionView> {

    /**
     * Creates the binder object for this stepper view from the finder and source it is given.
     */
    @Override
    public Unbinder bind(Finder finder, BlindBoxDigitalSubtractionView target, Object source) {
        return new DigitalSubtractionBinder<>(target, finder, source);
    }
}
