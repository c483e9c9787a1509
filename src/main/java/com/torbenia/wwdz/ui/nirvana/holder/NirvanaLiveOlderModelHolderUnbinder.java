/*
 * Assigns view_nirvana_live_older_model by looking up that id in the source as a
 * NirvanaLiveOlderModelView. The Finder throws if the view is missing or the wrong type, and names
 * the field in its message.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaLiveOlderModelView;

public class NirvanaLiveOlderModelHolderUnbinder<T extends NirvanaLiveOlderModelHolder> implements Unbinder {
  public NirvanaLiveOlderModelHolderUnbinder(T target, Finder finder, Object source) {
    target.view_nirvana_live_older_model = finder.findRequiredViewAsType(source, R.id.view_nirvana_live_older_model, "field 'view_nirvana_live_older_model'", NirvanaLiveOlderModelView.class);
  }

  @Override
  public void unbind() {
  }
}
