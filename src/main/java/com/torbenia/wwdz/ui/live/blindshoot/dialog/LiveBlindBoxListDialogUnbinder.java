/*
 * Binds the single list view of LiveBlindBoxListDialog by id. No listeners are attached, so unbind
 * has nothing to release and stays empty.
 */
package com.torbenia.wwdz.ui.live.blindshoot.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.blindshoot.view.BlindBoxGoodsListView;

public class LiveBlindBoxListDialogUnbinder<T extends LiveBlindBoxListDialog> implements Unbinder {
  public LiveBlindBoxListDialogUnbinder(final T target, Finder finder, Object source) {
    target.viewBlindBoxList = finder.findRequiredViewAsType(source, R.id.blind_view_blind_box_list, "field 'viewBlindBoxList'", BlindBoxGoodsListView.class);
  }

  @Override
  public void unbind() {
  }
}
