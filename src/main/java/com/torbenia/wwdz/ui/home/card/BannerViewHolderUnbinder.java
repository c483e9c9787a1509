/*
 * Looks up two views in source by numeric id, checks each against its class, and stores them in a
 * BannerViewHolder's wheelBannerView and clContainer fields. All the work happens in the
 * constructor.
 */
package com.torbenia.wwdz.ui.home.card;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.banner.WheelBannerView;

public class BannerViewHolderUnbinder<T extends BannerViewHolder> implements Unbinder {
  public BannerViewHolderUnbinder(T target, Finder finder, Object source) {
    // Each lookup is required, so a missing or wrongly typed view makes the constructor throw. The
    // quoted text names the field in that error.
    target.wheelBannerView = finder.findRequiredViewAsType(source, 2131303707, "field 'wheelBannerView'", WheelBannerView.class);
    target.clContainer = finder.findRequiredViewAsType(source, 2131296838, "field 'clContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
