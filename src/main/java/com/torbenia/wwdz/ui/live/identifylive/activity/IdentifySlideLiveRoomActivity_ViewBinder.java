package com.torbenia.wwdz.ui.live.identifylive.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class IdentifySlideLiveRoomActivity_ViewBinder implements ViewBinder<IdentifySlideLiveRoomActivity>{
    @Override
    public Unbinder bind(Finder finder, IdentifySlideLiveRoomActivity target, Object source) {
        // Hands binding of target to a new IdentifySlideLiveRoomActivity_ViewBinder2 built from
        // finder and source.
        return new IdentifySlideLiveRoomActivity_ViewBinder2<>(target, finder, source);
    }
}
