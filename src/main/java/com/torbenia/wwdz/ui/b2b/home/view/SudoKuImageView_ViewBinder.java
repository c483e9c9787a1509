package com.torbenia.wwdz.ui.b2b.home.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binds a SudoKuImageView by creating SudoKuImageView_ViewBinding. The returned Unbinder releases
 * that binding.
 */
public class SudoKuImageView_ViewBinder implements ViewBinder<SudoKuImageView> {
  @Override
  public Unbinder bind(Finder finder, SudoKuImageView target, Object source) {
    return new SudoKuImageView_ViewBinding<>(target, finder, source);
  }
}
