/*
 * Supplies ButterKnife's ViewBinder for WwdzCommandShareDialog by constructing a
 * WwdzCommandShareDialogBinder from the same target, finder and source.
 */
package com.torbenia.wwdz.ui.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class WwdzCommandShareDialog_ViewBinder implements ViewBinder<WwdzCommandShareDialog> {
  @Override
  public Unbinder bind(Finder finder, WwdzCommandShareDialog target, Object source) {
    return new WwdzCommandShareDialogBinder<>(target, finder, source);
  }
}
