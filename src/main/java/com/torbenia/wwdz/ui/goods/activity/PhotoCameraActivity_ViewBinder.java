/*
 * Implements ButterKnife's ViewBinder for PhotoCameraActivity by passing target, finder and source
 * to a new PhotoCameraActivityBinder, which it returns as the Unbinder.
 */
package com.torbenia.wwdz.ui.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhotoCameraActivity_ViewBinder implements ViewBinder<PhotoCameraActivity> {
    @Override
    public Unbinder bind(Finder finder, PhotoCameraActivity target, Object source) {
        return new PhotoCameraActivityBinder<>(target, finder, source);
    }
}
