/*
 * Creates a CreateLiveBlindBoxUnbinder for the target. Its constructor binds the target's single
 * view field, and the returned Unbinder is what is returned from bind.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CreateLiveBlindBoxActivity_ViewBinder implements ViewBinder<CreateLiveBlindBoxActivity> {
    @Override
    public Unbinder bind(Finder finder, CreateLiveBlindBoxActivity target, Object source) {
        return new CreateLiveBlindBoxUnbinder<CreateLiveBlindBoxActivity>(target, finder, source);
    }
}
