/*
 * Assigns view_class_sale by finding that id in the source as a NirvanaSaleClassModelView. The
 * Finder throws when the view is missing or has the wrong type.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaSaleClassModelView;

public class NirvanaClassSaleModelHolderUnbinder<T extends NirvanaClassSaleModelHolder> implements Unbinder {
  public NirvanaClassSaleModelHolderUnbinder(T target, Finder finder, Object source) {
    target.view_class_sale = finder.findRequiredViewAsType(source, R.id.view_class_sale, "field 'view_class_sale'", NirvanaSaleClassModelView.class);
  }

  @Override
  public void unbind() {
  }
}
