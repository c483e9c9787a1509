package com.torbenia.wwdz.view.dialog;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds a WebViewDialog's views by delegating to WebViewDialogBinder.
 */
public class WebViewDialog_ViewBinder implements ViewBinder<WebViewDialog> {
  @Override
  public Unbinder bind(final Finder finder, final WebViewDialog target, Object source) {
    return new WebViewDialogBinder<>(target, finder, source);
  }
}
