/*
 * Binds the centre rule dialog. The rule text goes into the target's field, and the close view
 * gets a debounced listener that calls the target's click method. unbind clears that listener and
 * the reference kept here.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class LuckyBagCentreRuleDialogUnbinder<T extends LuckyBagCentreRuleDialog> implements Unbinder {
  private View closeView;

  public LuckyBagCentreRuleDialogUnbinder(final T target, Finder finder, Object source) {
    target.tvLuckyBagRule = finder.findRequiredViewAsType(source, 2131302509, "field 'tvLuckyBagRule'", TextView.class);
    View view;
    // The close view is kept only in this object, not on the target, so unbind is the one place
    // that can detach it.
    view = finder.findRequiredView(source, 2131302510, "field '2131302510' and method 'click'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
