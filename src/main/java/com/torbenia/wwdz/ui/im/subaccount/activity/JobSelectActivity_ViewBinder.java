/*
 * ButterKnife entry point for JobSelectActivity: bind passes target, finder and source to
 * JobSelectActivityBinder and returns it.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class JobSelectActivity_ViewBinder implements ViewBinder<JobSelectActivity> {

    @Override
    public Unbinder bind(Finder finder, JobSelectActivity target, Object source) {
        return new JobSelectActivityBinder<>(target, finder, source);
    }
}
