/*
 * Attaches debounced click listeners to two required views of an UnSignCreditDialog, both calling
 * its onViewClick, and removes them in unbind. No views are stored on the dialog itself. The
 * binder keeps the two references only for unbinding.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class UnSignCreditDialogBinder<T extends UnSignCreditDialog> implements Unbinder {
  private View firstClickView;

  private View secondClickView;

  public UnSignCreditDialogBinder(final T target, Finder finder, Object source) {
    View view;

    // Required lookup: it throws if the layout lacks this view, so construction fails instead of
    // leaving a click target without a listener.
    view = finder.findRequiredView(source, com.torbenia.wwdz.R.id.tv_confirm_un_sign_credit, "field '" + "2131302943" + "' and method 'click'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, 2131301099, "field '" + "2131301099" + "' and method 'click'");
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
    // Clears both listeners. Call it only once, because the fields are null afterward.
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
