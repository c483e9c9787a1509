/*
 * Binds BlackExplainDialog's views with ButterKnife. It fills the explanation text view and routes
 * taps on the acknowledge view to the dialog's click method through a debouncing listener. It
 * keeps that view so unbind can detach the listener.
 */
package com.torbenia.wwdz.ui.blacklist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class BlackExplainDialogUnbinder<T extends BlackExplainDialog> implements Unbinder {
  private View knownExplainView;

  public BlackExplainDialogUnbinder(final T target, Finder finder, Object source) {
    View view;
    target.tvBlackExplainText = finder.findRequiredViewAsType(source, R.id.tv_black_explain_text, "field 'tvBlackExplainText'", TextView.class);
    // findRequiredView throws instead of returning null when the view is absent from source.
    view = finder.findRequiredView(source, R.id.tv_known_explain, "field '2131301810' and method 'click'");
    knownExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
          target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind clears only the click listener and this reference; the target's tvBlackExplainText
    // stays set.
    knownExplainView.setOnClickListener(null);
    knownExplainView = null;
  }
}
