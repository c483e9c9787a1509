/*
 * Same lookup as the non-Flutter bargain dialog binding: the same id is bound to sale_bargain_view
 * as an IMSaleBargainView, and unbind has nothing to release.
 */
package com.torbenia.wwdz.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class IMSaleBargainDialogFlutterBinding<T extends com.torbenia.wwdz.dialog.IMSaleBargainDialogFlutter> implements Unbinder {
  public IMSaleBargainDialogFlutterBinding(T target, Finder finder, Object source) {
    target.sale_bargain_view = finder.findRequiredViewAsType(source, 2131300354, "field 'sale_bargain_view'", IMSaleBargainView.class);
  }

  @Override
  public void unbind() {
  }
}
