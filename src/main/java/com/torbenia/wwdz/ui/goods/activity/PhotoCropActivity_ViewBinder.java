package com.torbenia.wwdz.ui.goods.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is delegated to PhotoCropActivity_ViewBinding with the target, finder and source.
 */
public class PhotoCropActivity_ViewBinder implements ViewBinder<PhotoCropActivity> {
    @Override
    public Unbinder bind(Finder finder, PhotoCropActivity target, Object source) {
        return new PhotoCropActivity_ViewBinding<>(target, finder, source);
    }
}
