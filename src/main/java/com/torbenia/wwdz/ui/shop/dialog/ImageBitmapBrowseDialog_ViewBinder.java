/*
 * Creates the ButterKnife binding for ImageBitmapBrowseDialog by returning an
 * ImageBitmapBrowseDialogUnbinder built from the target, finder and source.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImageBitmapBrowseDialog_ViewBinder implements ViewBinder<ImageBitmapBrowseDialog> {
  @Override
  public Unbinder bind(Finder finder, ImageBitmapBrowseDialog target, Object source) {
    return new ImageBitmapBrowseDialogUnbinder<>(target, finder, source);
  }
}
