/*
 * Butter Knife ViewBinder for BaseUITestActivity: bind passes target, finder and source to a new
 * BaseUITestActivityBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BaseUITestActivity_ViewBinder implements ViewBinder<BaseUITestActivity> {
    @Override
    public Unbinder bind(Finder finder, BaseUITestActivity target, Object source) {
        return new BaseUITestActivityBinder<>(target, finder, source);
    }
}
