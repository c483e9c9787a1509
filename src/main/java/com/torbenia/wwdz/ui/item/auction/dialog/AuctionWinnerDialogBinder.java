/*
 * Binds the winner dialog's close icon and tv_to_pay label to the target and sends taps on either
 * one to target.onViewClicked. unbind clears both listeners.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AuctionWinnerDialogBinder<T extends AuctionWinnerDialog> implements Unbinder {
  private View closeView;
  private View toPayView;

  public AuctionWinnerDialogBinder(final T target, Finder finder, Object source) {
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // Both fields are assigned before any listener, so a missing tv_to_pay leaves the close icon
    // without a listener too.
    target.tv_to_pay = finder.findRequiredViewAsType(source, 2131302900, "field 'tv_to_pay'", TextView.class);
    this.closeView = target.iv_close;
    this.closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Uses the same handler as the close icon, so the dialog tells the two apart by the view it
    // receives.
    this.toPayView = target.tv_to_pay;
    this.toPayView.setOnClickListener(new DebouncingOnClickListener() {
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
    this.toPayView.setOnClickListener(null);
    this.toPayView = null;
  }
}
