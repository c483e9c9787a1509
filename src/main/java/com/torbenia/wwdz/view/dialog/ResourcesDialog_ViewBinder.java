package com.torbenia.wwdz.view.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class ResourcesDialog_ViewBinder implements ViewBinder<ResourcesDialog> {
  @Override
  public Unbinder bind(final Finder finder, final ResourcesDialog target, Object source) {
    return new ResourcesDialogBinder<>(target, finder, source);
  }
}
