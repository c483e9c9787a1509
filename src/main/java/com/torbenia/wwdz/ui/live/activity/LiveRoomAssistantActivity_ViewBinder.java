package com.torbenia.wwdz.ui.live.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveRoomAssistantActivity_ViewBinder implements ViewBinder<LiveRoomAssistantActivity> {

    @Override
    public Unbinder bind(Finder finder, LiveRoomAssistantActivity target, Object source) {
        // Binding is handed to LiveRoomAssistantActivityBinder for this target and source.
        return new LiveRoomAssistantActivityBinder<>(target, finder, source);
    }
}
