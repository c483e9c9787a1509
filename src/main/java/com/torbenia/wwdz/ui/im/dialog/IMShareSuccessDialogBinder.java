/*
 * Binds the back and stay texts of an IMShareSuccessDialog and sends taps on either, with the
 * tapped view, to the dialog's onViewClicked; unbind removes both listeners and drops the binder's
 * references.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class IMShareSuccessDialogBinder<T extends IMShareSuccessDialog> implements Unbinder {
  private View backView;

  private View stayView;

  public IMShareSuccessDialogBinder(final T target, Finder finder, Object source) {
    target.tvBack = finder.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvStay = finder.findRequiredViewAsType(source, R.id.tv_stay, "field 'tvStay'", TextView.class);
    View view;
    // The view is read back from the target field just set, so the listener goes on the same
    // instance the dialog holds.
    view = target.tvBack;
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = target.tvStay;
    this.stayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.stayView.setOnClickListener(null);
    this.stayView = null;
  }
}
