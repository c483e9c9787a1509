/*
 * Butter Knife ViewBinder whose bind passes target, finder and source to a new
 * NirvanaLiveOlderModelViewBinder and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Class file for a Butter Knife Injector class.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public class NirvanaLiveOlderModelView_ViewBinder implements ViewBinder<NirvanaLiveOlderModelView> {
  @Override
  public Unbinder bind(Finder finder, NirvanaLiveOlderModelView target, Object source) {
    return new NirvanaLiveOlderModelViewBinder<>(target, finder, source);
  }
}
