/*
 * Fills the llBottomList field of a BlindBoxBottomListView from the ll_bottom_list view.
 * findRequiredViewAsType throws if that view is missing or is not a LinearLayout. unbind does
 * nothing.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BottomListBinder<T extends BlindBoxBottomListView> implements Unbinder {
  public BottomListBinder(T target, Finder finder, Object source) {
    target.llBottomList = finder.findRequiredViewAsType(source, R.id.ll_bottom_list, "field 'llBottomList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
