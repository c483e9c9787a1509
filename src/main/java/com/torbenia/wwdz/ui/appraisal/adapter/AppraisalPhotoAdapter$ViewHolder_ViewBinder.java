/*
 * Supplies the ButterKnife view binder for the photo adapter's holder; it returns a
 * PhotoViewHolderBinder that fills the holder's annotated views from source.
 */
package com.torbenia.wwdz.ui.appraisal.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AppraisalPhotoAdapter$ViewHolder_ViewBinder implements ViewBinder<AppraisalPhotoAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AppraisalPhotoAdapter.ViewHolder target, Object source) {
    return new PhotoViewHolderBinder<>(target, finder, source);
  }
}
