/*
 * Implements ButterKnife's ViewBinder for VodPlayerActivity by returning a new
 * VodPlayerActivityBinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VodPlayerActivity_ViewBinder implements ViewBinder<VodPlayerActivity> {

    @Override
    public Unbinder bind(Finder finder, VodPlayerActivity target, Object source) {
        return new VodPlayerActivityBinder<>(target, finder, source);
    }
}
