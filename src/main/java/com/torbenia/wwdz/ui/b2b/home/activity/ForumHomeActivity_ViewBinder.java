package com.torbenia.wwdz.ui.b2b.home.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ForumHomeActivity_ViewBinder implements ViewBinder<ForumHomeActivity> {
    @Override
    public Unbinder bind(Finder finder, ForumHomeActivity target, Object source) {
        return new ForumHomeActivityUnbinder<>(target, finder, source);
    }
}
