/*
 * ButterKnife entry point for ImageBrowseDialog: bind passes the dialog, finder and source to
 * ImageBrowseDialogBinder and returns that object as the Unbinder.
 */
package com.torbenia.wwdz.ui.goods.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ImageBrowseDialog_ViewBinder implements ViewBinder<ImageBrowseDialog> {
  @Override
  public Unbinder bind(Finder finder, ImageBrowseDialog obj, Object source) {
    return new ImageBrowseDialogBinder<>(obj, finder, source);
  }
}
