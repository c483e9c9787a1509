/*
 * Binds the create-coupon text view and sends its clicks through a debouncing listener to the
 * target's onViewClicked. The view is also kept in createCouponView so that unbind can detach the
 * listener and drop the reference. unbind must therefore follow the constructor.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class CreateCouponFragmentUnbinder<T extends CouponCommonFragment> implements Unbinder {
  private View createCouponView;

  public CreateCouponFragmentUnbinder(final T target, Finder finder, Object source) {
    TextView view = finder.findRequiredViewAsType(source, 2131301292, "field 'tvCreateCoupon'", TextView.class);
    target.tvCreateCoupon = view;
    createCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the listener stops later clicks from reaching a target that has been unbound.
    createCouponView.setOnClickListener(null);
    createCouponView = null;
  }
}
