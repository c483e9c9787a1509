/*
 * Binds RedirectMenuInput's label container and refresh text view by id. It also wires the refresh
 * view through ButterKnife's debouncing listener to onViewClicked. unbind removes only that
 * listener and drops the stored view, while the target's fields keep their references.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;

public class RedirectMenuInputUnbinder<T extends RedirectMenuInput> implements Unbinder {
  /**
   * Held only so unbind can clear its click listener.
   */
  private View tvChangeView;

  public RedirectMenuInputUnbinder(final T target, Finder finder, Object source) {
    target.multiLineLabelView = finder.findRequiredViewAsType(source, R.id.multiLineLabelview, "field 'multiLineLabelView'", MultiLineLabelView.class);
    TextView view;
    view = finder.findRequiredViewAsType(source, R.id.tvChange, "field 'tvChange'", TextView.class);
    target.tvChange = view;
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
