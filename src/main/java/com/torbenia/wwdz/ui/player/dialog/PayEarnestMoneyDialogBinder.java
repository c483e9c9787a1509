/*
 * Binds a PayEarnestMoneyDialog to its layout with ButterKnife. Its empty-state view and pay list
 * are stored in the dialog's fields, and clicks on two other views are routed to the dialog's
 * onViewClick through debounced listeners. The two clickable views are kept here so unbind can
 * remove those listeners.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.EmptyView;

public class PayEarnestMoneyDialogBinder<T extends PayEarnestMoneyDialog> implements Unbinder {
  private View firstClickView;

  private View secondClickView;

  public PayEarnestMoneyDialogBinder(final T target, Finder finder, Object source) {
    View view;

    // Required lookup: it throws if the layout lacks this id or the view is not an EmptyView.
    target.mEmptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'mEmptyView'", EmptyView.class);
    target.rvPay = finder.findRequiredViewAsType(source, 2131300304, "field 'rvPay'", RecyclerView.class);
    // The clickable views are not assigned to the dialog, so these binder fields are the only
    // references unbind has.
    view = finder.findRequiredView(source, com.torbenia.wwdz.R.id.ll_refuse_money, "field '" + "2131298423" + "' and method 'click'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, 2131301098, "field '" + "2131301098" + "' and method 'click'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
