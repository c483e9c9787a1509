/*
 * Fills the holder's view field by looking up autotroph_home_model_view in the source and casting
 * it to AutotrophHomeModelView. ButterKnife's Finder throws if that view is missing or of another
 * type.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.nirvana.view.AutotrophHomeModelView;

public class AutotrophHomeHolderUnbinder<T extends AutotrophHomeHolder> implements Unbinder {
  public AutotrophHomeHolderUnbinder(T target, Finder finder, Object source) {
    target.autotroph_home_model_view = finder.findRequiredViewAsType(source, R.id.autotroph_home_model_view, "field 'autotroph_home_model_view'", AutotrophHomeModelView.class);
  }

  @Override
  public void unbind() {
  }
}
