/*
 * Lets Butterknife bind a PhotoPreviewActivity by building a PhotoPreviewActivityBinder. That
 * binder sets every field in its constructor and returns itself as the Unbinder.
 */
package com.torbenia.wwdz.ui.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhotoPreviewActivity_ViewBinder implements ViewBinder<PhotoPreviewActivity> {
  @Override
  public Unbinder bind(Finder finder, PhotoPreviewActivity target, Object source) {
    return new PhotoPreviewActivityBinder<PhotoPreviewActivity>(target, finder, source);
  }
}
