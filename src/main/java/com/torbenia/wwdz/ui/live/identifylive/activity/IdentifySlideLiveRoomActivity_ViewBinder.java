/*
 * ViewBinder used by ButterKnife for IdentifySlideLiveRoomActivity; bind creates
 * IdentifySlideLiveRoomActivity_ViewBinder2 from target, finder and source and returns it as the
 * Unbinder.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IdentifySlideLiveRoomActivity_ViewBinder implements ViewBinder<IdentifySlideLiveRoomActivity>{
    @Override
    public Unbinder bind(Finder finder, IdentifySlideLiveRoomActivity target, Object source) {
        return new IdentifySlideLiveRoomActivity_ViewBinder2<>(target, finder, source);
    }
}
