/*
 * Assigns view_sale_special_position by finding that id in the source as a
 * NirvanaSaleSpecialPositionModelView. The Finder throws if the view is missing or of another
 * type, using the field description in its message.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaSaleSpecialPositionModelView;

public class NirvanaSaleSpecialPositionHolderUnbinder<T extends NirvanaSaleSpecialPositionHolder> implements Unbinder {
  public NirvanaSaleSpecialPositionHolderUnbinder(T target, Finder finder, Object source) {
    target.view_sale_special_position = finder.findRequiredViewAsType(source, R.id.view_sale_special_position, "field 'view_sale_special_position'", NirvanaSaleSpecialPositionModelView.class);
  }

  @Override
  public void unbind() {
  }
}
