/*
 * Construction fills four fragment fields from required lookups, each throwing if its view is
 * missing or of the wrong type. It then puts a debounced click listener on the top image that
 * calls target.onClick. unbind detaches only that listener; the target's fields keep their views.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.home.view.LiveSecondCategoryLayout;

public class HomeLiveChildRecommendFragment_ViewBinder2<T extends HomeLiveChildRecommendFragment> implements Unbinder {
  private View homeTopView;

  public HomeLiveChildRecommendFragment_ViewBinder2(final T target, Finder finder, Object object) {
    target.listBgGadient = finder.findRequiredViewAsType(object, 2131298848, "field 'listBgGadient'", View.class);
    target.secondCategoryLayout = finder.findRequiredViewAsType(object, 2131298804, "field 'secondCategoryLayout'", LiveSecondCategoryLayout.class);
    target.ivHomeTop = finder.findRequiredViewAsType(object, 2131298155, "field 'ivHomeTop'", ImageView.class);
    target.mViewBg = finder.findRequiredViewAsType(object, 2131303291, "field 'mViewBg'", View.class);
    // Stored so unbind can later clear the listener on this exact view.
    homeTopView = target.ivHomeTop;
    homeTopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Must not run twice, since the second call would dereference the nulled field.
    homeTopView.setOnClickListener(null);
    homeTopView = null;
  }
}
