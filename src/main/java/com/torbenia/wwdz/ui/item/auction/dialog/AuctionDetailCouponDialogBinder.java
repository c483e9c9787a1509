/*
 * Binds the coupon dialog's close icon, empty-state view and coupon list onto the target. Taps on
 * the close icon go to target.onViewClicked, and unbind detaches that listener.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.EmptyView;

public class AuctionDetailCouponDialogBinder<T extends AuctionDetailCouponDialog> implements Unbinder {
  private View closeView;

  public AuctionDetailCouponDialogBinder(final T target, Finder finder, Object source) {
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.empty_view = finder.findRequiredViewAsType(source, 2131297182, "field 'empty_view'", EmptyView.class);
    target.rv_coupon_list = finder.findRequiredViewAsType(source, 2131300254, "field 'rv_coupon_list'", RecyclerView.class);
    // The close icon is also kept on the binder, so unbind can clear its listener without going
    // through the target.
    this.closeView = target.iv_close;
    this.closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    this.closeView.setOnClickListener(null);
    this.closeView = null;
  }
}
