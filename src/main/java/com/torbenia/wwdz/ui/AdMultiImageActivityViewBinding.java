/*
 * Assigns the activity's image pager from the source as a required ViewPager2 lookup; unbinding
 * clears nothing.
 */
package com.torbenia.wwdz.ui;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AdMultiImageActivityViewBinding<T extends AdMultiImageActivity> implements Unbinder {
  public AdMultiImageActivityViewBinding(T target, Finder finder, Object source) {
    // A missing view, or one of another type, under this id makes the lookup throw.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
  }
}
