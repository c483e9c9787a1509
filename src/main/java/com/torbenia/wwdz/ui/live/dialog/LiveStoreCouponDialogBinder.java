/*
 * Binds a LiveStoreCouponDialog by storing its coupon ImageView in ivCoupon and routing taps on
 * that same view to onViewClicked through a debounced listener, which unbind removes.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LiveStoreCouponDialogBinder<T extends LiveStoreCouponDialog> implements Unbinder {

  private View couponView;

  public LiveStoreCouponDialogBinder(final T target, Finder finder, Object source) {
    target.ivCoupon = finder.findRequiredViewAsType(source, 2131297988, "field 'ivCoupon'", ImageView.class);
    // This aliases ivCoupon, so it must follow the lookup above.
    couponView = target.ivCoupon;
    couponView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
