/*
 * Binds two guide images and two step labels of the win guide dialog onto the target. It attaches
 * no click listeners, so unbind has nothing to undo.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AuctionDetailWinGuideDialogBinder<T extends AuctionDetailWinGuideDialog> implements Unbinder {

  public AuctionDetailWinGuideDialogBinder(T target, Finder finder, Object source) {
    // Each lookup stops construction with an error naming the field if the layout lacks the id or
    // the view has the wrong class.
    target.iv_guide_follow = finder.findRequiredViewAsType(source, 2131298131, "field 'iv_guide_follow'", ImageView.class);
    target.tv_step_one = finder.findRequiredViewAsType(source, 2131302763, "field 'tv_step_one'", TextView.class);
    target.iv_guide_two = finder.findRequiredViewAsType(source, 2131298135, "field 'iv_guide_two'", ImageView.class);
    target.tv_step_two = finder.findRequiredViewAsType(source, 2131302764, "field 'tv_step_two'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
