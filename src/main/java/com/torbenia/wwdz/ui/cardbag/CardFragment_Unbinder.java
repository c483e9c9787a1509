/*
 * Assigns a CardFragment's tab layout and non-scrolling view pager from its layout when
 * constructed. unbind has nothing to release because no listeners are attached.
 */
package com.torbenia.wwdz.ui.cardbag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.WTablayout;

public class CardFragment_Unbinder<T extends CardFragment> implements Unbinder {
  public CardFragment_Unbinder(T target, Finder finder, Object source) {
    target.wTablayout = finder.findRequiredViewAsType(source, R.id.w_tablayout, "field 'wTablayout'", WTablayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
