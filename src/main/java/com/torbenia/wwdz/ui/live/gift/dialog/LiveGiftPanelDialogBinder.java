/*
 * Assigns the dialog's three bound views by id in the constructor, which is why those fields are
 * not private.
 */
package com.torbenia.wwdz.ui.live.gift.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.gift.view.LiveGiftSelectView;
import com.torbenia.wwdz.view.NoScrollViewPager;

public class LiveGiftPanelDialogBinder<T extends LiveGiftPanelDialog> implements Unbinder {
  /**
   * findRequiredViewAsType raises an error naming the given field when a view is missing or has
   * another type.
   */
  public LiveGiftPanelDialogBinder(T target, Finder finder, Object source) {
    target.clGiftPanelDialog = finder.findRequiredViewAsType(source, R.id.cl_gift_panel_dialog, "field 'clGiftPanelDialog'", ConstraintLayout.class);
    target.viewGiftSelect = finder.findRequiredViewAsType(source, R.id.view_gift_select, "field 'viewGiftSelect'", LiveGiftSelectView.class);
    target.dialogPager = finder.findRequiredViewAsType(source, R.id.dialog_pager, "field 'dialogPager'", NoScrollViewPager.class);
  }

  /**
   * The constructor attaches no listeners, so there is nothing to detach here.
   */
  @Override
  public void unbind() {
  }
}
