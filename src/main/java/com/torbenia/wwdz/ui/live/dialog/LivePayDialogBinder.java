/*
 * Binds a LivePayDialog. After storing six views by resource ID, the constructor puts debounced
 * listeners on the pay button, a further tappable view and the two payment-method rows, and all of
 * them call the dialog's onClick. Three of these are the same objects as the dialog's tvPay,
 * rlWxPay and rlAliPay fields, and the fourth is looked up only here.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LivePayDialogBinder<T extends LivePayDialog> implements Unbinder {

  private View payView;

  private View clickAreaView;

  private View wxPayView;

  private View aliPayView;

  public LivePayDialogBinder(final T target, Finder finder, Object source) {
    target.rlWxPay = finder.findRequiredViewAsType(source, 2131300200, "field 'rlWxPay'", RelativeLayout.class);
    target.rlAliPay = finder.findRequiredViewAsType(source, 2131299923, "field 'rlAliPay'", RelativeLayout.class);
    target.tvPayAmount = finder.findRequiredViewAsType(source, 2131302202, "field 'tvPayAmount'", TextView.class);
    target.tvCoins = finder.findRequiredViewAsType(source, 2131301165, "field 'tvCoins'", TextView.class);
    target.tvPay = finder.findRequiredViewAsType(source, 2131302201, "field 'tvPay'", TextView.class);
    target.tvPayAmountSymbol = finder.findRequiredViewAsType(source, 2131302203, "field 'tvPayAmountSymbol'",
        TextView.class);
    // Aliasing tvPay instead of looking it up again relies on the assignment above having run.
    payView = target.tvPay;
    payView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Only this view lacks a dialog field, so the binder reference is needed to clear it later.
    clickAreaView = finder.findRequiredView(source, 2131301100, "field '2131301100' and method 'click'");
    clickAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Both payment rows route to the same onClick, which must tell them apart by the view it
    // receives.
    wxPayView = target.rlWxPay;
    wxPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    aliPayView = target.rlAliPay;
    aliPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * This clears all four listeners; calling it again would throw because the references are null.
   */
  @Override
  public void unbind() {
    payView.setOnClickListener(null);
    payView = null;
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
    wxPayView.setOnClickListener(null);
    wxPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
  }
}
