/*
 * Binds the views of a CombinationPaymentDialog into its fields and sends clicks from two views to
 * the dialog's click method through debouncing listeners. The constructor finds each view by
 * resource id through the Finder, and a required view that is absent makes the lookup fail. It
 * keeps the two clickable views in its own fields so that unbind can later remove their listeners
 * and drop the references. unbind can run only once, because a second call would dereference the
 * fields it has already set to null.
 */
package com.torbenia.wwdz.ui.pay.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class CombinationPaymentDialogBinder<T extends CombinationPaymentDialog> implements Unbinder {
  private View view2131301220;

  private View view2131298029;

  public CombinationPaymentDialogBinder(final T target, Finder finder, Object source) {
    target.cl_dialog_pay_content = finder.findRequiredViewAsType(source, 2131296846, "field 'cl_dialog_pay_content'", ConstraintLayout.class);
    target.payWayView = finder.findRequiredViewAsType(source, 2131299827, "field 'payWayView'", RecyclerView.class);
    target.tv_dialog_pay_title = finder.findRequiredViewAsType(source, 2131301389, "field 'tv_dialog_pay_title'", TextView.class);
    target.tv_dialog_pay_total_price = finder.findRequiredViewAsType(source, 2131301390, "field 'tv_dialog_pay_total_price'", TextView.class);
    target.tv_dialog_pay_over_price = finder.findRequiredViewAsType(source, 2131301387, "field 'tv_dialog_pay_over_price'", TextView.class);
    target.tv_dialog_pay_slogan = finder.findRequiredViewAsType(source, 2131301388, "field 'tv_dialog_pay_slogan'", TextView.class);
    // The confirm view is stored both in the dialog's field and in this binder's field, so that
    // unbind can clear its listener.
    TextView view = finder.findRequiredViewAsType(source, 2131301220, "field 'tv_confirm_pay'", TextView.class);
    target.tv_confirm_pay = view;
    view2131301220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Only the binder keeps a reference to this view; the dialog sees it only as the View argument
    // passed to click.
    view2131298029 = finder.findRequiredView(source, 2131298029, "field '2131298029' and method 'click'");
    view2131298029.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the dialog.
    view2131301220.setOnClickListener(null);
    view2131301220 = null;
    view2131298029.setOnClickListener(null);
    view2131298029 = null;
  }
}
