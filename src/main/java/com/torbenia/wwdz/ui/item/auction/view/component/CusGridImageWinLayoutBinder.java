/*
 * Assigns the single grid view of a CusGridImageWinLayout from source. The GridLayout type is the
 * one imported from the b2b gridlayout package, not the platform widget, and unbind does nothing.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.b2b.home.view.gridlayout.GridLayout;

public class CusGridImageWinLayoutBinder<T extends CusGridImageWinLayout> implements Unbinder {
  public CusGridImageWinLayoutBinder(T target, Finder finder, Object source) {
    target.viewCusGrid = finder.findRequiredViewAsType(source, R.id.view_cus_grid, "field 'viewCusGrid'", GridLayout.class);
  }

  @Override
  public void unbind() {
  }
}
