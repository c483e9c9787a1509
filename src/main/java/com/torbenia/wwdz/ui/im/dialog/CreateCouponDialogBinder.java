/*
 * Assigns the tab layout and view pager of a CreateCouponDialog from its layout; no listeners are
 * set, so unbind has nothing to undo and is empty.
 */
package com.torbenia.wwdz.ui.im.dialog;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.tab.WTablayout;

public class CreateCouponDialogBinder<T extends CreateCouponDialog> implements Unbinder {
  public CreateCouponDialogBinder(T target, Finder finder, Object source) {
    target.wTabLayout = finder.findRequiredViewAsType(source, R.id.w_tab_layout, "field 'wTabLayout'", WTablayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
