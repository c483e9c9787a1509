package com.torbenia.wwdz.ui.home.fragment;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Each bind call returns a new binder that holds this target, finder and source.
 */
public class HomeLiveNewFragement_ViewBinder implements ViewBinder<HomeLiveNewFragement> {
  @Override
  public Unbinder bind(Finder finder, HomeLiveNewFragement target, Object source) {
    return new HomeLiveNewFragmentBinder<>(target, finder, source);
  }
}
