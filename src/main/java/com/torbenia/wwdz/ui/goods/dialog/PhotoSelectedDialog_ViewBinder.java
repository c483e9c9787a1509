/*
 * ButterKnife ViewBinder for PhotoSelectedDialog; bind passes target, finder and source to a
 * PhotoSelectedDialog_Unbinder and returns it.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhotoSelectedDialog_ViewBinder implements ViewBinder<PhotoSelectedDialog> {
  @Override
  public Unbinder bind(Finder finder, PhotoSelectedDialog target, Object source) {
    return new PhotoSelectedDialog_Unbinder<>(target, finder, source);
  }
}
