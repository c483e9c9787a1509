package com.torbenia.wwdz.ui.shop.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds the click handlers through AlbumPicDialogUnbinder.
 */
public class AlbumPicDialogFragment_ViewBinder implements ViewBinder<AlbumPicDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, AlbumPicDialogFragment target, Object source) {
    return new AlbumPicDialogUnbinder<>(target, finder, source);
  }
}
