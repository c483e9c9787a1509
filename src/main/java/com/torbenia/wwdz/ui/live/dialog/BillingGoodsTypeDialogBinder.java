/*
 * Binds a BillingGoodsTypeDialog by storing its RecyclerView, found by resource ID, and sending
 * taps on the close view to the dialog's click method; the close view is kept only so unbind can
 * remove the listener.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class BillingGoodsTypeDialogBinder<T extends BillingGoodsTypeDialog> implements Unbinder {

  private View closeView;

  public BillingGoodsTypeDialogBinder(final T target, Finder finder, Object source) {
    target.rvRoom = finder.findRequiredViewAsType(source, 2131300326, "field 'rvRoom'", RecyclerView.class);
    // unbind relies on closeView being set here, so it needs a constructor that finished.
    closeView = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
