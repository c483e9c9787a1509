package com.torbenia.wwdz.ui.live.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveSettingActivity_ViewBinder implements ViewBinder<LiveSettingActivity> {
    @Override
    public Unbinder bind(Finder finder, LiveSettingActivity target, Object source) {
        return new LiveSettingActivityBinder<>(target, finder, source);
    }
}
