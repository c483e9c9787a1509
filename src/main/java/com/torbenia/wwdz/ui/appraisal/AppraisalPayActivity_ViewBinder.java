/*
 * Butter Knife entry point that binds AppraisalPayActivity's views by passing target, finder and
 * source to AppraisalPayBinder.
 */
package com.torbenia.wwdz.ui.appraisal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalPayActivity_ViewBinder implements ViewBinder<AppraisalPayActivity> {
    @Override
    public Unbinder bind(Finder finder, AppraisalPayActivity target, Object source) {
        return new AppraisalPayBinder<>(target, finder, source);
    }
}
