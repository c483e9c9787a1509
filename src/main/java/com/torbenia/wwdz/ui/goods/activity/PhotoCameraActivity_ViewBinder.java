package com.torbenia.wwdz.ui.goods.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is delegated to PhotoCameraActivity_ViewBinding with the target, finder and source.
 */
public class PhotoCameraActivity_ViewBinder implements ViewBinder<PhotoCameraActivity> {
    @Override
    public Unbinder bind(Finder finder, PhotoCameraActivity target, Object source) {
        return new PhotoCameraActivity_ViewBinding<>(target, finder, source);
    }
}
