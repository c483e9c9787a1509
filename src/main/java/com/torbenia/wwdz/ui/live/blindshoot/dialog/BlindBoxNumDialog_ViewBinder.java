/*
 * Entry point for binding a BlindBoxNumDialog. All lookups and listeners are set up inside the
 * unbinder's constructor, and the returned object later releases them.
 */
package com.torbenia.wwdz.ui.live.blindshoot.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BlindBoxNumDialog_ViewBinder implements ViewBinder<BlindBoxNumDialog> {
  @Override
  public Unbinder bind(Finder finder, BlindBoxNumDialog target, Object source) {
    return new BlindBoxNumDialogUnbinder<>(target, finder, source);
  }
}
