/*
 * Looks up three views of the appraisal guide dialog, a custom AppraisalCardView, the tv_dismiss
 * label and a ConstraintLayout container, and stores them on the target without attaching any
 * listener. A missing or wrongly typed view makes the constructor throw.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.onePrice.view.AppraisalCardView;

public class AuctionAppraisalGuideDialogBinder<T extends AuctionAppraisalGuideDialog> implements Unbinder {

  public AuctionAppraisalGuideDialogBinder(T target, Finder finder, Object source) {
    target.appraisalCardView = finder.findRequiredViewAsType(source, 2131297042, "field 'appraisalCardView'", AppraisalCardView.class);
    target.tv_dismiss = finder.findRequiredViewAsType(source, 2131301404, "field 'tv_dismiss'", TextView.class);
    target.clContainer = finder.findRequiredViewAsType(source, 2131296838, "field 'clContainer'", ConstraintLayout.class);
  }

  /**
   * Left empty because no listener was attached; the target fields stay assigned.
   */
  @Override
  public void unbind() {
  }
}
