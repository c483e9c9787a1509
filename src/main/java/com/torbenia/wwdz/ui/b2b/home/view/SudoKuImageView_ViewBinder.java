/*
 * Butter Knife view binder that hands a SudoKuImageView, its Finder and source to
 * SudoKuImageViewBinding, returned as the Unbinder for those bindings.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SudoKuImageView_ViewBinder implements ViewBinder<SudoKuImageView> {
  @Override
  public Unbinder bind(Finder finder, SudoKuImageView target, Object source) {
    return new SudoKuImageViewBinding<>(target, finder, source);
  }
}
