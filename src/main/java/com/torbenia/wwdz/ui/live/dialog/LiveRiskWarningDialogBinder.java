/*
 * Binds a LiveRiskWarningDialog by storing its one TextView by resource ID and attaching debounced
 * listeners to two further views. Both listeners call the dialog's click method, and the views are
 * kept only so unbind can detach them.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LiveRiskWarningDialogBinder<T extends LiveRiskWarningDialog> implements Unbinder {

  private View firstClickView;

  private View secondClickView;

  public LiveRiskWarningDialogBinder(final T target, Finder finder, Object source) {
    target.tvConsumeHint = finder.findRequiredViewAsType(source, 2131302497, "field 'tvConsumeHint'", TextView.class);
    firstClickView = finder.findRequiredView(source, 2131298500, "field '2131298500' and method 'click'");
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // Both views share click, so the dialog must tell them apart by the view it is given.
    secondClickView = finder.findRequiredView(source, 2131302496, "field '2131302496' and method 'click'");
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Call this once; a repeat would dereference the nulled fields.
   */
  @Override
  public void unbind() {
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
