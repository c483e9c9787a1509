/*
 * Binds the bottom rule dialog. The rule text view is stored on the target. The close view is
 * found by the common-module id and forwards debounced taps to the target's click method until
 * unbind removes the listener.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LuckyBagBottomRuleDialogUnbinder<T extends LuckyBagBottomRuleDialog> implements Unbinder {
  private View closeView;

  public LuckyBagBottomRuleDialogUnbinder(final T target, Finder finder, Object source) {
    target.tvLuckyBagRule = finder.findRequiredViewAsType(source, 2131301992, "field 'tvLuckyBagRule'", TextView.class);
    View view;
    // Found as a plain View because only its click matters. It is kept here and is not stored on
    // the target.
    view = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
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
