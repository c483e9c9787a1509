/*
 * Assigns the required bargain view, looked up by id in the given source, to the target's field;
 * with no listeners attached, unbind does nothing.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class IMSaleBargainDialogBinding<T extends com.torbenia.wwdz.dialog.IMSaleBargainDialog> implements Unbinder {
  public IMSaleBargainDialogBinding(T target, Finder finder, Object source) {
    target.sale_bargain_view = finder.findRequiredViewAsType(source, 2131300354, "field 'sale_bargain_view'", IMSaleBargainView.class);
  }

  @Override
  public void unbind() {
  }
}
