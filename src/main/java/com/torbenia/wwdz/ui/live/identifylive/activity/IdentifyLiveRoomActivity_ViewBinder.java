/*
 * ButterKnife binding hook for IdentifyLiveRoomActivity; bind builds an
 * IdentifyLiveRoomActivityBinder from target, finder and source and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IdentifyLiveRoomActivity_ViewBinder implements ViewBinder<IdentifyLiveRoomActivity>{
    @Override
    public Unbinder bind(Finder finder, IdentifyLiveRoomActivity target, Object source) {
        return new IdentifyLiveRoomActivityBinder<>(target, finder, source);
    }
}
