/*
 * Binds the sharing dialog's image and content container, and sends taps on both the container and
 * the dismiss icon to the target's one onViewClicked handler, which gets the tapped view to tell
 * them apart. The binder keeps its own references to those two views so that unbind can detach
 * their listeners.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class SharingAccelerationDialogBinder<T extends SharingAccelerationDialog> implements Unbinder {
  private View clDialogContentView;

  private View ivDismissView;

  public SharingAccelerationDialogBinder(final T target, Finder finder, Object source) {
    target.iv_content = finder.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    ConstraintLayout view = finder.findRequiredViewAsType(source, R.id.cl_dialog_content, "field 'cl_dialog_content'", ConstraintLayout.class);
    target.cl_dialog_content = view;
    clDialogContentView = view;
    // Debounced, so a rapid second tap before the reset is dropped instead of calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close icon, as @OnClick names it (a tap on the guide card falls through to the backdrop).
    ivDismissView = finder.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClicked'");
    ivDismissView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Removes each listener before dropping its reference; call this once, since both fields are
    // null afterwards.
    clDialogContentView.setOnClickListener(null);
    clDialogContentView = null;
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;
  }
}
