/*
 * Hands WebViewDialog binding to WebViewDialogBinder, whose constructor assigns the view fields
 * and is returned as the Unbinder.
 */
package com.torbenia.wwdz.view.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WebViewDialog_ViewBinder implements ViewBinder<WebViewDialog> {
  @Override
  public Unbinder bind(final Finder finder, final WebViewDialog target, Object source) {
    return new WebViewDialogBinder<>(target, finder, source);
  }
}
