/*
 * Binds an AlbumPicDialogFragment by returning a new AlbumPicDialogUnbinder built from the target,
 * finder and source.
 */
package com.torbenia.wwdz.ui.shop.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AlbumPicDialogFragment_ViewBinder implements ViewBinder<AlbumPicDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, AlbumPicDialogFragment target, Object source) {
    return new AlbumPicDialogUnbinder<>(target, finder, source);
  }
}
