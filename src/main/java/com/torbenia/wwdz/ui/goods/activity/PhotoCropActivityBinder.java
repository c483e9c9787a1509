/*
 * Binds the crop activity's container, animation view, guide button and guide layout from the
 * source view. Each lookup is required and throws on a missing or mistyped view, so the layout
 * must contain all four.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class PhotoCropActivityBinder<T extends PhotoCropActivity> implements Unbinder {
  public PhotoCropActivityBinder(T target, Finder finder, Object source) {
    target.clContainer = finder.findRequiredViewAsType(source, 2131296838, "field 'clContainer'", ConstraintLayout.class);
    target.lottieView = finder.findRequiredViewAsType(source, 2131299541, "field 'lottieView'", WwdzLottieAnimationView.class);
    target.tvGuideButton = finder.findRequiredViewAsType(source, 2131301631, "field 'tvGuideButton'", TextView.class);
    target.clGuide = finder.findRequiredViewAsType(source, 2131296860, "field 'clGuide'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
