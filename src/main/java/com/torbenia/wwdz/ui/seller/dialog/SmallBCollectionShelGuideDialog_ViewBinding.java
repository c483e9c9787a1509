/*
 * Binds the three view fields of a SmallBCollectionShelGuideDialog by resource id and type through
 * the Finder, and fails if any of them is missing. No listeners are set, so unbind has nothing to
 * release.
 */
package com.torbenia.wwdz.ui.seller.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SmallBCollectionShelGuideDialog_ViewBinding<T extends SmallBCollectionShelGuideDialog> implements Unbinder {
  public SmallBCollectionShelGuideDialog_ViewBinding(T target, Finder finder, Object object) {
    target.cl_container = finder.findRequiredViewAsType(object, 2131296838, "field 'cl_container'", ConstraintLayout.class);
    target.tv_dismiss = finder.findRequiredViewAsType(object, 2131301404, "field 'tv_dismiss'", TextView.class);
    target.iv_content = finder.findRequiredViewAsType(object, 2131297982, "field 'iv_content'", ImageView.class);
  }

  @Override
  public void unbind() {}
}
