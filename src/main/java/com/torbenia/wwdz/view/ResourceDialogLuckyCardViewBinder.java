/*
 * Binds the required lucky_card_ll view, typed as TrackLinearLayout, into the target's luckyCardll
 * field; nothing else is bound, so unbind does nothing.
 */
package com.torbenia.wwdz.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;

public class ResourceDialogLuckyCardViewBinder<T extends ResourceDialogLuckyCardView> implements Unbinder {
  public ResourceDialogLuckyCardViewBinder(T target, Finder finder, Object object) {
    target.luckyCardll = finder.findRequiredViewAsType(object, R.id.lucky_card_ll, "field 'luckyCardll'", TrackLinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
