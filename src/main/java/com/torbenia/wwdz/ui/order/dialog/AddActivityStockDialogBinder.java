/*
 * Wires an AddActivityStockDialog to its layout. The constructor looks up the stock EditText and
 * the cancel and submit views, and sends their clicks to the dialog's onTvCancelClicked and
 * onTvSubmitClicked handlers. unbind later detaches those two listeners.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AddActivityStockDialogBinder<T extends AddActivityStockDialog> implements Unbinder {
  /**
   * Held only so unbind can clear this view's click listener. It is null after unbind.
   */
  private View tvCancelView;

  private View tvSubmitView;

  public AddActivityStockDialogBinder(final T target, Finder finder, Object source) {
    target.etAddActivityStock = finder.findRequiredViewAsType(source, R.id.et_add_activity_stock, "field 'etAddActivityStock'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field '2131301097' and method 'click'");
    tvCancelView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a burst of taps
    // reaches onTvCancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvCancelClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field '2131302795' and method 'click'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTvSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind must run at most once, because both fields are nulled here.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
