/*
 * Implements ButterKnife's ViewBinder for CreateLiveBlindBoxView. bind hands every lookup to
 * CreateLiveBlindBoxViewUnbinder, whose constructor assigns the fields before the instance is
 * returned.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view.blindboxcreate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CreateLiveBlindBoxView_ViewBinder implements ViewBinder<CreateLiveBlindBoxView> {
    @Override
    public Unbinder bind(Finder finder, CreateLiveBlindBoxView target, Object source) {
        return new CreateLiveBlindBoxViewUnbinder<>(target, finder, source);
    }
}
