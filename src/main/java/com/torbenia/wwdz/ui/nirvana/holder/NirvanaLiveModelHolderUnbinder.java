/*
 * Assigns newHomeHeadLiveModelView by finding that id in the source and casting it to
 * NewHomeHeadLiveModelView. The Finder throws when the view is absent or of another type.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.nirvana.view.NewHomeHeadLiveModelView;

public class NirvanaLiveModelHolderUnbinder<T extends NirvanaLiveModelHolder> implements Unbinder {
  public NirvanaLiveModelHolderUnbinder(T target, Finder finder, Object source) {
    target.newHomeHeadLiveModelView = finder.findRequiredViewAsType(source, R.id.newHomeHeadLiveModelView, "field 'newHomeHeadLiveModelView'", NewHomeHeadLiveModelView.class);
  }

  @Override
  public void unbind() {
  }
}
