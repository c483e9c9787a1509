package com.torbenia.wwdz.ui.nirvana.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Class file for a Butter Knife Injector class.
 */
@SuppressWarnings({ "unchecked", "deprecation" })
public class NirvanaLiveOlderModelView_ViewBinder implements ViewBinder<NirvanaLiveOlderModelView> {
  @Override
  public Unbinder bind(Finder finder, NirvanaLiveOlderModelView target, Object source) {
    return new NirvanaLiveOlderModelView_ViewBinding<>(target, finder, source);
  }
}
