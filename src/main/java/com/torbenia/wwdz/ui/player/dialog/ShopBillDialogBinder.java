/*
 * Binds a ShopBillDialog. Its title and link text views are assigned from source, and one other
 * view forwards debounced clicks to onViewClicked until unbind clears that listener.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ShopBillDialogBinder<T extends ShopBillDialog> implements Unbinder {
  private View clickView;

  public ShopBillDialogBinder(final T target, Finder finder, Object source) {
    View view;

    // Required lookups: a missing id or a non-TextView here makes construction throw.
    target.tvTitle = finder.findRequiredViewAsType(source, 2131302667, "field 'tvTitle'", TextView.class);
    target.tvLink = finder.findRequiredViewAsType(source, 2131302666, "field 'tvLink'", TextView.class);
    view = finder.findRequiredView(source, 2131301237, "field '" + "2131301237" + "' and method 'click'");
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
    // Meant to run once, because the field is null afterward.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
