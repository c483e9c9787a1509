/*
 * Assigns the container and the two card frames of a VIPSelectedDynamicTofuViewNew by required id
 * lookup. setData relies on flOne and flTwo being set here before it runs.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class VIPSelectedDynamicTofuViewNew_Unbinder<T extends VIPSelectedDynamicTofuViewNew> implements Unbinder {
  public VIPSelectedDynamicTofuViewNew_Unbinder(T target, Finder finder, Object source) {
    target.clContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.flOne = finder.findRequiredViewAsType(source, R.id.fl_one, "field 'flOne'", FrameLayout.class);
    target.flTwo = finder.findRequiredViewAsType(source, R.id.fl_two, "field 'flTwo'", FrameLayout.class);
  }

  /**
   * Empty, so the frames are never reset to null.
   */
  @Override
  public void unbind() {
  }
}
