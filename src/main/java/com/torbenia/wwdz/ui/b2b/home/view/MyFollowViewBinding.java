/*
 * ButterKnife binding that gives a MyFollowView its tvGoFollow text, its tvGoUnFollow view and a
 * WwdzLottieAnimationView, all found by id in source.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class MyFollowViewBinding<T extends MyFollowView> implements Unbinder {
  public MyFollowViewBinding(T target, Finder finder, Object source) {
    target.tvGoFollow = finder.findRequiredViewAsType(source, 2131301556, "field 'tvGoFollow'", TextView.class);
    // tvGoUnFollow is cast to ImageView, not TextView, so the layout view with this id must be an
    // ImageView.
    target.tvGoUnFollow = finder.findRequiredViewAsType(source, 2131301559, "field 'tvGoUnFollow'", ImageView.class);
    target.viewFollow = finder.findRequiredViewAsType(source, 2131303482, "field 'viewFollow'", WwdzLottieAnimationView.class);
  }

  @Override
  public void unbind() {
  }
}
