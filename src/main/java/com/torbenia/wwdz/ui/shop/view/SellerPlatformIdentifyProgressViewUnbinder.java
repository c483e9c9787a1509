/*
 * Fills the four view fields of a SellerPlatformIdentifyProgressView, each found by id in source
 * and cast to its expected type; a missing or mistyped view makes the lookup throw.
 */
package com.torbenia.wwdz.ui.shop.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class SellerPlatformIdentifyProgressViewUnbinder<T extends SellerPlatformIdentifyProgressView> implements Unbinder {
  public SellerPlatformIdentifyProgressViewUnbinder(T target, Finder finder, Object source) {
    target.llStepTips = finder.findRequiredViewAsType(source, R.id.layout_lineChains, "field 'llStepTips'", LinearLayout.class);
    target.ivStepImage = finder.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivStepImage'", ImageView.class);
    target.tvStepName = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvStepName'", TextView.class);
    target.layoutStep = finder.findRequiredViewAsType(source, R.id.layout_step, "field 'layoutStep'", LinearLayout.class);
  }

  /**
   * Empty: no listeners were installed, and the fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
