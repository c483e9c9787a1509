/*
 * Binds five views of a FollowWeChatAccountActivity into its fields at construction time, looking
 * each one up by resource id in source through Butterknife's Finder and casting it to the field's
 * type.
 */
package com.torbenia.wwdz.ui.feature;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class FollowWeChatAccountViewBinder<T extends FollowWeChatAccountActivity> implements Unbinder {
  /**
   * Each lookup is required, so a view missing from source fails at this point, and the quoted
   * field name labels that error.
   */
  public FollowWeChatAccountViewBinder(final T target, Finder finder, Object source) {
    target.layoutNext = finder.findRequiredViewAsType(source, R.id.layout_next, "field 'layoutNext'", ConstraintLayout.class);
    target.imgClose = finder.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.btnGo = finder.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", View.class);
    target.layoutLoading = finder.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", ConstraintLayout.class);
    target.imgLoading = finder.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", WwdzLottieAnimationView.class);
  }

  @Override
  public void unbind() {
  }
}
