/*
 * Butter Knife view binder that returns a LiveSettingActivityBinder, which attaches the activity's
 * annotated views and click handlers.
 */
package com.torbenia.wwdz.ui.live.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveSettingActivity_ViewBinder implements ViewBinder<LiveSettingActivity> {
    @Override
    public Unbinder bind(Finder finder, LiveSettingActivity target, Object source) {
        return new LiveSettingActivityBinder<>(target, finder, source);
    }
}
