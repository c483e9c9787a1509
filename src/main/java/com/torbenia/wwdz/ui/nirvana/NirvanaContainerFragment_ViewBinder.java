package com.torbenia.wwdz.ui.nirvana;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class NirvanaContainerFragment_ViewBinder implements ViewBinder<NirvanaContainerFragment> {
  @Override
  public Unbinder bind(Finder finder, NirvanaContainerFragment target, Object source) {
    return new NirvanaContainerFragmentViewBinding<>(target, finder, source);
  }
}
