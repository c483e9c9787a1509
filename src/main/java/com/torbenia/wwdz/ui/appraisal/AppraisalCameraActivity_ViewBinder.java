/*
 * Butter Knife entry point that binds AppraisalCameraActivity's views by handing target, finder
 * and source to AppraisalCameraBinder.
 */
package com.torbenia.wwdz.ui.appraisal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalCameraActivity_ViewBinder implements ViewBinder<AppraisalCameraActivity> {
    @Override
    public Unbinder bind(Finder finder, AppraisalCameraActivity target, Object source) {
        return new AppraisalCameraBinder<>(target, finder, source);
    }
}
