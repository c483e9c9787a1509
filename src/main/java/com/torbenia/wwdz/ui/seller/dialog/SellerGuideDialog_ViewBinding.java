package com.torbenia.wwdz.ui.seller.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.guide.GuideLightView;

/**
 * Binds SellerGuideDialog's annotated views. unbind clears the fields.
 */
public class SellerGuideDialog_ViewBinding<T extends SellerGuideDialog> implements Unbinder {
  private T target;

  public SellerGuideDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.goodGuideView = finder.findRequiredViewAsType(source, R.id.goods_guide_v, "field 'goodGuideView'", GuideLightView.class);
    target.guideLightView = finder.findRequiredViewAsType(source, R.id.guide_v, "field 'guideLightView'", GuideLightView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.goodGuideView = null;
    target.guideLightView = null;
    this.target = null;
  }
}
