/*
 * Binds the warehouse-selection dialog's views into its fields and routes taps on its cancel and
 * submit text views to the dialog's onViewClicked.
 */
package com.torbenia.wwdz.ui.shop.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.example.modelcommon.R;

public class SelectSourceWarehouseBinding<T extends SelectSourceWarehouseDialog> implements Unbinder {
  private View cancelView;
  private View submitView;

  public SelectSourceWarehouseBinding(final T target, Finder finder, Object source) {

    // Every lookup is required, so a missing view fails at bind time instead of leaving a null
    // field.
    target.rvSourceWarehouse = finder.findRequiredViewAsType(source, 2131300344, "field 'rvSourceWarehouse'", RecyclerView.class);

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);

    target.tvSubmit = finder.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);

    target.tvExplain = finder.findRequiredViewAsType(source, 2131301460, "field 'tvExplain'", TextView.class);

    View view = target.tvCancel;
    // Kept so unbind can clear this listener later.
    this.cancelView = view;
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = target.tvSubmit;
    this.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Removes the click listeners set in the constructor.
   */
  @Override
  public void unbind() {
    cancelView.setOnClickListener(null);
    cancelView = null;
    // Nulling the fields drops this binding's references to the dialog's views.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
