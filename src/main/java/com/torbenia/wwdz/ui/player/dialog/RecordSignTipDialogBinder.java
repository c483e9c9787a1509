/*
 * Binds a RecordSignTipDialog. tvTitle, tvContent and tvSign are assigned from source, and three
 * views, one of them tvSign, forward debounced clicks to the dialog's onViewClicked. The binder
 * holds those three views so unbind can strip their listeners.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class RecordSignTipDialogBinder<T extends RecordSignTipDialog> implements Unbinder {
  private View firstClickView;

  private View secondClickView;

  private View signView;

  public RecordSignTipDialogBinder(final T target, Finder finder, Object source) {
    View view;

    target.tvTitle = finder.findRequiredViewAsType(source, 2131302388, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, 2131302387, "field 'tvContent'", TextView.class);
    target.tvSign = finder.findRequiredViewAsType(source, 2131302385, "field 'tvSign'", TextView.class);
    // These two clickable views are found by separate required lookups and are not stored on the
    // dialog.
    view = finder.findRequiredView(source, 2131298460, "field '" + "2131298460" + "' and method 'click'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, 2131302386, "field '" + "2131302386" + "' and method 'click'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // tvSign is clickable as well as bound, so its listener goes on the field set above. Moving
    // this before that assignment would call setOnClickListener on null.
    view = target.tvSign;
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    signView.setOnClickListener(null);
    signView = null;
  }
}
