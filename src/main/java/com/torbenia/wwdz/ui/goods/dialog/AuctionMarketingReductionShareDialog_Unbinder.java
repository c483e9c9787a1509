/*
 * Fills seven view fields of the share dialog from source, each by id and expected class, failing
 * with an exception if any view is absent or of the wrong type. No listener is attached and no
 * reference is kept here, so there is nothing for unbind to release.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.goods.view.AuctionMarketingReductionProgressView;
import com.torbenia.wwdz.ui.share.view.ShareBottomView;

public class AuctionMarketingReductionShareDialog_Unbinder<T extends AuctionMarketingReductionShareDialog> implements Unbinder {
  public AuctionMarketingReductionShareDialog_Unbinder(T target, Finder finder, Object source) {
    target.tvShareBonus = finder.findRequiredViewAsType(source, 2131302627, "field 'tvShareBonus'", TextView.class);
    target.auctionMarketingReductionProgressView = finder.findRequiredViewAsType(source, 2131296468, "field 'auctionMarketingReductionProgressView'", AuctionMarketingReductionProgressView.class);
    target.clShareContent = finder.findRequiredViewAsType(source, 2131296904, "field 'clShareContent'", ConstraintLayout.class);
    target.shareBottomView = finder.findRequiredViewAsType(source, 2131300474, "field 'shareBottomView'", ShareBottomView.class);
    target.tvShowRule = finder.findRequiredViewAsType(source, 2131302689, "field 'tvShowRule'", TextView.class);
    target.tvShareTitle = finder.findRequiredViewAsType(source, 2131302654, "field 'tvShareTitle'", TextView.class);
    target.clShareButton = finder.findRequiredViewAsType(source, 2131296903, "field 'clShareButton'", ConstraintLayout.class);
  }

  /**
   * Empty because the constructor registers no listeners and keeps no views of its own; the
   * target's fields are left as bound.
   */
  @Override
  public void unbind() {
  }
}
