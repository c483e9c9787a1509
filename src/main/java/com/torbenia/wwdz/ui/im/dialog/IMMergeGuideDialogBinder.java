/*
 * Binds the container and the buyer and seller guide layouts of an IMMergeGuideDialog and makes a
 * tap anywhere on the container call the dialog's no-argument onViewClicked.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mobile.auth.R;

public class IMMergeGuideDialogBinder<T extends IMMergeGuideDialog> implements Unbinder {
  private View containerView;

  public IMMergeGuideDialogBinder(final T target, Finder finder, Object source) {
    // These ids resolve through com.mobile.auth.R, not the R class the other dialog binders use,
    // so the ids must be present in that R class for this to compile.
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.llBuyerGuide = finder.findRequiredViewAsType(source, R.id.ll_buyer_guide, "field 'llBuyerGuide'", LinearLayout.class);
    target.llSellerGuide = finder.findRequiredViewAsType(source, R.id.ll_seller_guide, "field 'llSellerGuide'", LinearLayout.class);
    View view;
    view = target.container;
    this.containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    this.containerView.setOnClickListener(null);
    this.containerView = null;
  }
}
