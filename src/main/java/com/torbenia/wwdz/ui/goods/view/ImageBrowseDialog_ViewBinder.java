package com.torbenia.wwdz.ui.goods.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ImageBrowseDialog_ViewBinder implements ViewBinder<ImageBrowseDialog> {
  @Override
  public Unbinder bind(Finder finder, ImageBrowseDialog obj, Object source) {
    return new ImageBrowseDialogBinder<>(obj, finder, source);
  }
}
