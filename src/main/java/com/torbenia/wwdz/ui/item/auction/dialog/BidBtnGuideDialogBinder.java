/*
 * Binds the guide dialog's container and dismiss text into its target when the binder is built,
 * with no click handlers attached here.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BidBtnGuideDialogBinder<T extends BidBtnGuideDialog> implements Unbinder {
  public BidBtnGuideDialogBinder(T target, Finder finder, Object source) {
    target.cl_container = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'cl_container'", ConstraintLayout.class);
    target.tv_dismiss = finder.findRequiredViewAsType(source, R.id.tv_dismiss, "field 'tv_dismiss'", TextView.class);
  }

  /**
   * Empty because nothing was attached; the target's view fields stay assigned afterwards.
   */
  @Override
  public void unbind() {
  }
}
