/*
 * Binds the one required image view to the target's ivRes field; it sets no listeners, so unbind
 * releases nothing.
 */
package com.torbenia.wwdz.ui.live.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LiveOfficialResViewBinder<T extends LiveOfficialResView> implements Unbinder {
  public LiveOfficialResViewBinder(T target, Finder finder, Object source) {
    target.ivRes = finder.findRequiredViewAsType(source, 2131298480, "field 'ivRes'", ImageView.class);
  }

  @Override
  public void unbind() {}
}
