/*
 * Binds the dialog's single coupon_view_one field by id, using the R class from com.torbenia.wwdz.
 * The constructor throws if the layout lacks that view or if the view is not a
 * CouponDialogViewOne.
 */
package com.torbenia.wwdz.ui.vipSelected.dialog.coupon;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class VIPSelectCouponDialogUnbinder<T extends VIPSelectCouponDialog> implements Unbinder {
  public VIPSelectCouponDialogUnbinder(T target, Finder finder, Object source) {
    target.coupon_view_one = finder.findRequiredViewAsType(source, R.id.coupon_view_one, "field 'coupon_view_one'", CouponDialogViewOne.class);
  }

  @Override
  public void unbind() {
  }
}
