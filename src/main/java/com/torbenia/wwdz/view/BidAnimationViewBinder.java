/*
 * Binds the required img_animation view, as an ImageView, into the target's imgAnimation field;
 * unbind releases nothing because no listeners or references are kept.
 */
package com.torbenia.wwdz.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class BidAnimationViewBinder<T extends BidAnimationView> implements Unbinder {
  public BidAnimationViewBinder(T target, Finder finder, Object object) {
    target.imgAnimation = finder.findRequiredViewAsType(object, R.id.img_animation, "field 'imgAnimation'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
