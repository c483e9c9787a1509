/*
 * Binds a BargainEditInput's text field and button by resource id, and routes button clicks
 * through ButterKnife's debouncing listener to target.onViewClicked. unbind detaches that listener
 * again.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BargainEditInputUnbinder<T extends BargainEditInput> implements Unbinder {
  /**
   * Kept only so unbind can clear the click listener set on the button.
   */
  private View bargainBtnView;

  public BargainEditInputUnbinder(final T target, Finder finder, Object source) {
    // Required lookup: ButterKnife fails here if the id is missing or the view has another type.
    target.chatBargainInput = finder.findRequiredViewAsType(source, R.id.chatBargainInput, "field 'chatBargainInput'", EditText.class);
    TextView view;
    view = finder.findRequiredViewAsType(source, R.id.bargainBtn, "field 'bargainBtn'", TextView.class);
    target.bargainBtn = view;
    bargainBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    bargainBtnView.setOnClickListener(null);
    bargainBtnView = null;
  }
}
