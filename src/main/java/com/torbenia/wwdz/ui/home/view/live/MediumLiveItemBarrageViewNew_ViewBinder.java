/*
 * bind creates a MediumLiveItemBarrageViewNewUnbinder from the target, finder and source and
 * returns it; that object assigns the card's view fields.
 */
package com.torbenia.wwdz.ui.home.view.live;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MediumLiveItemBarrageViewNew_ViewBinder implements ViewBinder<MediumLiveItemBarrageViewNew> {
  @Override
  public Unbinder bind(Finder finder, MediumLiveItemBarrageViewNew target, Object source) {
    return new MediumLiveItemBarrageViewNewUnbinder<>(target, finder, source);
  }
}
