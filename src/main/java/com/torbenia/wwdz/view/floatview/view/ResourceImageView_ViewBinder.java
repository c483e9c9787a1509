package com.torbenia.wwdz.view.floatview.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Attaches ResourceImageView's annotated views and returns the resulting Unbinder.
 */
public class ResourceImageView_ViewBinder implements ViewBinder<ResourceImageView> {
    @Override
    public Unbinder bind(Finder finder, ResourceImageView target, Object source) {
        return new ResourceImageViewBinder<>(target, finder, source);
    }
}
