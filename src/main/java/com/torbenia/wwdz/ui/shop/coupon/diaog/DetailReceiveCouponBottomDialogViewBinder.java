/*
 * Binds three views of a DetailReceiveCouponDialog: the back button, the empty view and the list.
 * The back button is used directly as the click source. Its debounced taps go to the target's
 * click method. unbind removes only that listener.
 */
package com.torbenia.wwdz.ui.shop.coupon.diaog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.EmptyView;

/**
 * The bottom variant of DetailReceiveCouponDialog's binding: the same back button, empty view and
 * list, without the container and background.
 */
public class DetailReceiveCouponBottomDialogViewBinder<T extends DetailReceiveCouponDialog> implements Unbinder {
  /**
   * Holds the same object as target.ivCouponBack so unbind can reach it after binding.
   */
  private View couponBackView;

  public DetailReceiveCouponBottomDialogViewBinder(final T target, Finder finder, Object source) {
    target.ivCouponBack = finder.findRequiredViewAsType(source, 2131297989, "field 'ivCouponBack'", ImageView.class);
    target.emptyView = finder.findRequiredViewAsType(source, 2131303401, "field 'emptyView'", EmptyView.class);
    target.viewRecyclerview = finder.findRequiredViewAsType(source, 2131303535, "field 'viewRecyclerview'", EasyRecyclerView.class);
    // Reuses the view just bound rather than looking the id up a second time, so the field and the
    // click source are one object.
    couponBackView = target.ivCouponBack;
    couponBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Detaching the listener releases the captured target; the bound fields on the target are left
    // as they are.
    couponBackView.setOnClickListener(null);
    couponBackView = null;
  }
}
