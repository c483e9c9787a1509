/*
 * Stores the back image, rule text, acknowledge button and title views of a LiveDepositTipDialog
 * on the dialog by id, and sets no listeners.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LiveDepositTipDialogUnbinder<T extends LiveDepositTipDialog> implements Unbinder {
  public LiveDepositTipDialogUnbinder(T target, Finder finder, Object source) {
    target.imgBack = finder.findRequiredViewAsType(source, 2131297620, "field 'imgBack'", ImageView.class);
    target.ruleContent = finder.findRequiredViewAsType(source, 2131303082, "field 'ruleContent'", TextView.class);
    target.tvKnown = finder.findRequiredViewAsType(source, 2131303073, "field 'tvKnown'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, 2131303091, "field 'tvTitle'", TextView.class);
  }

  /**
   * Empty because the constructor attaches no listeners.
   */
  @Override
  public void unbind() {
  }
}
