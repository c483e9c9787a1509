/*
 * Binds a ConsignmentListDialog by storing its TitleBarOld view, found by resource ID, in
 * titleBar; unbind does nothing because no listener or reference is held here.
 */
package com.torbenia.wwdz.ui.live.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.TitleBarOld;

public class ConsignmentListDialogBinder<T extends ConsignmentListDialog> implements Unbinder {

  public ConsignmentListDialogBinder(final T target, Finder finder, Object source) {
    target.titleBar = finder.findRequiredViewAsType(source, 2131300764, "field 'titleBar'", TitleBarOld.class);
  }

  @Override
  public void unbind() {
  }
}
