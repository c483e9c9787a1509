/*
 * Binds the BlindBoxGoodsListView field of the target by id through the Finder. No listeners are
 * attached, so unbind does nothing and the field stays set.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.live.blindshoot.view.BlindBoxGoodsListView;

public class LiveBlindBoxListUnbinder<T extends LiveBlindBoxListActivity> implements Unbinder {
  public LiveBlindBoxListUnbinder(final T target, Finder finder, Object source) {
    target.viewBlindBoxGoodsList = finder.findRequiredViewAsType(source, 2131303302, "field 'viewBlindBoxGoodsList'", BlindBoxGoodsListView.class);
  }

  @Override
  public void unbind() {
  }
}
