package com.torbenia.wwdz.ui.home.view.live;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Binding is done by constructing the matching unbinder with the target, finder and source.
 */
public class MediumLiveItemBarrageViewNew_ViewBinder implements ViewBinder<MediumLiveItemBarrageViewNew> {
  @Override
  public Unbinder bind(Finder finder, MediumLiveItemBarrageViewNew target, Object source) {
    return new MediumLiveItemBarrageViewNewUnbinder<>(target, finder, source);
  }
}
