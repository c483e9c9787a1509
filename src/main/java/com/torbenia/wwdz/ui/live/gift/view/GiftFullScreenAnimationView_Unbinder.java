package com.torbenia.wwdz.ui.live.gift.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

/**
 * Looks up the full-screen gift animation view.
 */
public class GiftFullScreenAnimationView_Unbinder<T extends GiftFullScreenAnimationView> implements Unbinder {
  private T target;

  public GiftFullScreenAnimationView_Unbinder(T target, Finder finder, Object source) {
    this.target = target;
    target.animationView = finder.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", WwdzLottieAnimationView.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.animationView = null;
    target = null;
  }
}
