package com.torbenia.wwdz.ui.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Implements ButterKnife's ViewBinder for PhotoCropActivity by passing target, finder and source
 * to a new PhotoCropActivityBinder, which it returns as the Unbinder.
 */
public class PhotoCropActivity_ViewBinder implements ViewBinder<PhotoCropActivity> {
    @Override
    public Unbinder bind(Finder finder, PhotoCropActivity target, Object source) {
        return new PhotoCropActivityBinder<>(target, finder, source);
    }
}
