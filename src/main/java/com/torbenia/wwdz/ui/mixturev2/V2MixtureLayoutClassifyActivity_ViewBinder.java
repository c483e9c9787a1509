/*
 * Connects the activity to Butter Knife's ViewBinder interface, where bind returns an
 * ActivityUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.mixturev2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class V2MixtureLayoutClassifyActivity_ViewBinder implements ViewBinder<V2MixtureLayoutClassifyActivity> {
    @Override
    public Unbinder bind(Finder finder, V2MixtureLayoutClassifyActivity target, Object source) {
        return new ActivityUnbinder<>(target, finder, source);
    }
}
