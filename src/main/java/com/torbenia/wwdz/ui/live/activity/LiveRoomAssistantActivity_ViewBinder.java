/*
 * Butter Knife view binder that hands the activity, finder and source to
 * LiveRoomAssistantActivityBinder, which binds the annotated views and click handlers.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveRoomAssistantActivity_ViewBinder implements ViewBinder<LiveRoomAssistantActivity> {

    @Override
    public Unbinder bind(Finder finder, LiveRoomAssistantActivity target, Object source) {
        return new LiveRoomAssistantActivityBinder<>(target, finder, source);
    }
}
