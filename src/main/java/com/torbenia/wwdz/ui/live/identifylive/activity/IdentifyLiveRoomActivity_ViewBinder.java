package com.torbenia.wwdz.ui.live.identifylive.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Hands binding of target to a new IdentifyLiveRoomActivityBinder built from finder and source.
 */
public class IdentifyLiveRoomActivity_ViewBinder implements ViewBinder<IdentifyLiveRoomActivity>{
    @Override
    public Unbinder bind(Finder finder, IdentifyLiveRoomActivity target, Object source) {
        return new IdentifyLiveRoomActivityBinder<>(target, finder, source);
    }
}
