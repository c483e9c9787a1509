/*
 * Assigns six required views of the share-success dialog to its target from source, each typed per
 * field, with no click handling set up. ivShareButton is taken as a plain View, so its layout
 * element may be any view class.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AuctionMarketingReductionShareSuccessDialog_Unbinder<T extends AuctionMarketingReductionShareSuccessDialog> implements Unbinder {
  public AuctionMarketingReductionShareSuccessDialog_Unbinder(T target, Finder finder, Object source) {
    target.ivShare = finder.findRequiredViewAsType(source, 2131298565, "field 'ivShare'", ImageView.class);
    target.tvShareContent = finder.findRequiredViewAsType(source, 2131302630, "field 'tvShareContent'", TextView.class);
    target.tvIncomePrice = finder.findRequiredViewAsType(source, 2131302634, "field 'tvIncomePrice'", TextView.class);
    target.tvExplain = finder.findRequiredViewAsType(source, 2131301460, "field 'tvExplain'", TextView.class);
    target.ivShareButton = finder.findRequiredViewAsType(source, 2131298575, "field 'ivShareButton'", View.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  /**
   * Nothing to undo: no listeners were set and this object stores no views.
   */
  @Override
  public void unbind() {
  }
}
