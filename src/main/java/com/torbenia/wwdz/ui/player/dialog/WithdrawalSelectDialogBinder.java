/*
 * Binds a WithdrawalSelectDialog. Three container views are assigned to the dialog's fields. Four
 * other views get debounced click listeners that all call the dialog's click method, which must
 * tell them apart by the view it receives. The four clickable views are held here only so unbind
 * can remove their listeners and release them.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class WithdrawalSelectDialogBinder<T extends WithdrawalSelectDialog> implements Unbinder {
  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  private View fourthClickView;

  public WithdrawalSelectDialogBinder(final T target, Finder finder, Object source) {
    View view;

    // Bound as plain View, so any view type with these ids passes the required lookup's class
    // check.
    target.llPaymentWithdrawal = finder.findRequiredViewAsType(source, 2131299281, "field 'llPaymentWithdrawal'", View.class);
    target.llCommissionWithdrawal = finder.findRequiredViewAsType(source, 2131299073, "field 'llCommissionWithdrawal'", View.class);
    target.llBalanceWithdrawal = finder.findRequiredViewAsType(source, 2131299018, "field 'llBalanceWithdrawal'", View.class);
    // The clickable views are looked up separately from the three fields above and are never
    // assigned to the dialog.
    view = finder.findRequiredView(source, 2131301117, "field '" + "2131301117" + "' and method 'click'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, 2131301188, "field '" + "2131301188" + "' and method 'click'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, 2131302224, "field '" + "2131302224" + "' and method 'click'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, 2131300981, "field '" + "2131300981" + "' and method 'click'");
    fourthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    fourthClickView.setOnClickListener(null);
    fourthClickView = null;
  }
}
