/*
 * Construction fills three fragment fields from required lookups, then gives the top image a
 * debounced click listener that forwards to target.onClick. unbind removes that listener and drops
 * the binder's own reference, while the fragment's fields stay assigned.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.home.view.LiveSecondCategoryLayout;

public class HomeLiveChildNewFragment_ViewBinder2<T extends HomeLiveChildNewFragment> implements Unbinder {
  private View homeTopView;

  public HomeLiveChildNewFragment_ViewBinder2(final T target, Finder finder, Object object) {
    target.secondCategoryLayout = finder.findRequiredViewAsType(object, 2131298804, "field 'secondCategoryLayout'", LiveSecondCategoryLayout.class);
    target.ivHomeTop = finder.findRequiredViewAsType(object, 2131298155, "field 'ivHomeTop'", ImageView.class);
    target.mViewBg = finder.findRequiredViewAsType(object, 2131303291, "field 'mViewBg'", View.class);
    // Reads the view back from the target so the listener goes on the instance just assigned, and
    // keeps it here so unbind can reach it.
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
    // Call at most once: a second call dereferences the field nulled below.
    homeTopView.setOnClickListener(null);
    homeTopView = null;
  }
}
