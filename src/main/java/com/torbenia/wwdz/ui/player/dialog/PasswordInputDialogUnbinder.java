package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.PasswordInputView;

/**
 * Binds 1 view field of PasswordInputDialog and wires 2 click listeners to it.
 * Created by PasswordInputDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class PasswordInputDialogUnbinder<T extends PasswordInputDialog> implements Unbinder {
  protected T target;

  private View viewTvPasswordDetermine;

  private View viewTvPasswordCancel;

  public PasswordInputDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.pivPassword = finder.findRequiredViewAsType(source, R.id.piv_password, "field 'pivPassword'", PasswordInputView.class);
    viewTvPasswordDetermine = finder.findRequiredView(source, R.id.tv_password_determine, "method 'click'");
    viewTvPasswordDetermine.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvPasswordCancel = finder.findRequiredView(source, R.id.tv_password_cancel, "method 'click'");
    viewTvPasswordCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pivPassword = null;
    viewTvPasswordDetermine.setOnClickListener(null);
    viewTvPasswordDetermine = null;
    viewTvPasswordCancel.setOnClickListener(null);
    viewTvPasswordCancel = null;
    this.target = null;
  }
}
