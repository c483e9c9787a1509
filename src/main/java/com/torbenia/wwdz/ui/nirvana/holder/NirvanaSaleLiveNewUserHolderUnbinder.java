/*
 * Assigns view_sale_live_new_user by finding that id in the source and casting it to
 * NirvanaSaleLiveNewUserModelView. The Finder throws when the view is missing or of a different
 * type.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaSaleLiveNewUserModelView;

public class NirvanaSaleLiveNewUserHolderUnbinder<T extends NirvanaSaleLiveNewUserHolder> implements Unbinder {
  public NirvanaSaleLiveNewUserHolderUnbinder(T target, Finder finder, Object source) {
    target.view_sale_live_new_user = finder.findRequiredViewAsType(source, R.id.view_sale_live_new_user, "field 'view_sale_live_new_user'", NirvanaSaleLiveNewUserModelView.class);
  }

  @Override
  public void unbind() {
  }
}
