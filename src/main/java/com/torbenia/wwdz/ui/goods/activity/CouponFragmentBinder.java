/*
 * Binds the coupon fragment's tab layout and view pager fields from the source view, using
 * Butterknife's finder, which throws if either id is missing or has the wrong view type.
 */
package com.torbenia.wwdz.ui.goods.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.WTablayout;

public class CouponFragmentBinder<T extends CouponFragment> implements Unbinder {
  public CouponFragmentBinder(T target, Finder finder, Object source) {
    target.xtbCoupon = finder.findRequiredViewAsType(source, 2131303753, "field 'xtbCoupon'", WTablayout.class);
    target.vpCoupon = finder.findRequiredViewAsType(source, 2131303671, "field 'vpCoupon'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
