/*
 * Looks up LiveGiftWeekListFragment's empty view and recycler view by id into its fields when
 * constructed; no listeners are set, so unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.live.gift.fargment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

public class LiveGiftWeekListFragmentUnbinder<T extends LiveGiftWeekListFragment> implements Unbinder {

  /**
   * Both lookups are required, so a layout that lacks either view fails at bind time.
   */
  public LiveGiftWeekListFragmentUnbinder(T target, Finder finder, Object source) {
    target.wwdzEmptyView = finder.findRequiredViewAsType(source, 2131303401, "field 'wwdzEmptyView'", WwdzEmptyView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, 2131299851, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
