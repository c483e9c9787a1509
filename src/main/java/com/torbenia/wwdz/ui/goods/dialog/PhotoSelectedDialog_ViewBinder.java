package com.torbenia.wwdz.ui.goods.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the unbinder that binds this dialog's annotated views from the given source.
 */
public class PhotoSelectedDialog_ViewBinder implements ViewBinder<PhotoSelectedDialog> {
  @Override
  public Unbinder bind(Finder finder, PhotoSelectedDialog target, Object source) {
    return new PhotoSelectedDialog_Unbinder<>(target, finder, source);
  }
}
