/*
 * Binds the sales-reason tip dialog's title and content into SalesReasonTipDialog and routes the
 * close view and the know button to its onClick, which tells them apart by view id. unbind
 * detaches both listeners.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class SalesReasonTipDialogBinding<T extends SalesReasonTipDialog> implements Unbinder {
  private View btnCancel;
  private View btnConfirm;

  public SalesReasonTipDialogBinding(final T target, Finder finder, Object source) {
    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // The close view is stored as btnCancel and the know button as btnConfirm; the field names
    // differ from the layout ids, so match them by id when changing either.
    view = finder.findRequiredView(source, R.id.room_dialog_close, "field 'room_dialog_close' and method 'click'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_know, "field 'tv_know' and method 'click'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Expects the constructor to have run; both references are null afterwards, so call it once.
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
