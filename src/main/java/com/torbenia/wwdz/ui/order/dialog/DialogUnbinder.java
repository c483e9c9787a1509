package com.torbenia.wwdz.ui.order.dialog;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 2 view fields of ShopUpdateDialog and wires 2 click listeners to it.
 * Created by ShopUpdateDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class DialogUnbinder<T extends ShopUpdateDialog> implements Unbinder {
  protected T target;

  private View viewIvPaybill;

  private View viewIvDismiss;

  public DialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivPaybill = finder.findRequiredViewAsType(source, R.id.iv_paybill, "field 'ivPaybill'", ImageView.class);
    target.ivDismiss = finder.findRequiredViewAsType(source, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
    viewIvPaybill = finder.findRequiredView(source, R.id.iv_paybill, "method 'onIvPaybillClicked'");
    viewIvPaybill.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvPaybillClicked();
      }
    });
    viewIvDismiss = finder.findRequiredView(source, R.id.iv_dismiss, "method 'onIvDismissClicked'");
    viewIvDismiss.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvDismissClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivPaybill = null;
    target.ivDismiss = null;
    viewIvPaybill.setOnClickListener(null);
    viewIvPaybill = null;
    viewIvDismiss.setOnClickListener(null);
    viewIvDismiss = null;
    this.target = null;
  }
}
