/*
 * Binds a PayEarnestMoneyTipDialog. Four views are looked up and assigned to the dialog's fields,
 * and one more view gets a debounced click listener that calls onViewClicked. That view is kept
 * here so unbind can detach its listener.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class PayEarnestMoneyTipDialogBinder<T extends PayEarnestMoneyTipDialog> implements Unbinder {
  /**
   * The clickable view is not stored on the dialog by this binder, so this field is the only
   * handle unbind has.
   */
  private View clickView;

  public PayEarnestMoneyTipDialogBinder(final T target, Finder finder, Object source) {
    View view;

    // Every lookup is required and throws if the id is absent or the view has the wrong class.
    target.tvTitle = finder.findRequiredViewAsType(source, 2131302206, "field 'tvTitle'", TextView.class);
    target.tvContentTop = finder.findRequiredViewAsType(source, 2131302205, "field 'tvContentTop'", TextView.class);
    target.llContent = finder.findRequiredViewAsType(source, 2131299271, "field 'llContent'", LinearLayout.class);
    target.ivRefundProcess = finder.findRequiredViewAsType(source, 2131298477, "field 'ivRefundProcess'", ImageView.class);
    view = finder.findRequiredView(source, 2131301159, "field '" + "2131301159" + "' and method 'click'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Meant to run once; a second call finds clickView null and throws.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
