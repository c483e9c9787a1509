/*
 * Hands ButterKnife binding of PhotoCameraFrameAdapter.ViewHolder to PhotoCameraFrameViewBinder,
 * which assigns the holder's view fields.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhotoCameraFrameAdapter$ViewHolder_ViewBinder implements ViewBinder<PhotoCameraFrameAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PhotoCameraFrameAdapter.ViewHolder target, Object source) {
    return new PhotoCameraFrameViewBinder<>(target, finder, source);
  }
}
