/*
 * Assigns the bid-record dialog's container and dismiss text to the target as soon as the binder
 * is built, failing if either id is missing.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BidRecordDialogBinder<T extends BidRecordDialog> implements Unbinder {
  public BidRecordDialogBinder(T target, Finder finder, Object source) {
    target.cl_container = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'cl_container'", ConstraintLayout.class);
    target.tv_dismiss = finder.findRequiredViewAsType(source, R.id.tv_dismiss, "field 'tv_dismiss'", TextView.class);
  }

  /**
   * Nothing to detach, since no listeners are set.
   */
  @Override
  public void unbind() {
  }
}
