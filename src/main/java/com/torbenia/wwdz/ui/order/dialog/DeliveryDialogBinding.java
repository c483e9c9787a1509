/*
 * Binds the delivery dialog's list into DeliveryDialog and wires two buttons, found by numeric
 * ids, to its onViewClicked handler. unbind detaches those two listeners and drops the stored
 * references.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class DeliveryDialogBinding<T extends DeliveryDialog> implements Unbinder {
  private View btnFirst;
  private View btnSecond;

  public DeliveryDialogBinding(final T target, Finder finder, Object source) {
    View view;
    target.rvDeliveryList = finder.findRequiredViewAsType(source, R.id.rvDeliveryList, "field 'rvDeliveryList'", RecyclerView.class);
    // The id is a numeric literal rather than an R constant, so it has to equal the generated
    // resource id of the view in this layout.
    view = finder.findRequiredView(source, 2131298014, "field '2131298014' and method 'click'");
    btnFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Same pattern as the first button; the target's handler distinguishes the two by view id.
    view = finder.findRequiredView(source, 2131301343, "field '2131301343' and method 'click'");
    btnSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Expects the constructor to have run; both fields are null afterwards.
    btnFirst.setOnClickListener(null);
    btnFirst = null;
    btnSecond.setOnClickListener(null);
    btnSecond = null;
  }
}
