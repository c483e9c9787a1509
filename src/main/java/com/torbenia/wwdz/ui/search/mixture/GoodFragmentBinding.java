/*
 * Binds the single filter header view from the source into the target fragment's field by id,
 * failing if that id is absent; no listener is attached, so unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.search.mixture;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.filterview.FilterHeaderLayout;

public class GoodFragmentBinding<T extends MixtureSearchGoodFragment> implements Unbinder {
  public GoodFragmentBinding(T target, Finder finder, Object source) {
    target.filterHeaderLayout = finder.findRequiredViewAsType(source, R.id.filter_header_layout, "field 'filterHeaderLayout'", FilterHeaderLayout.class);
  }

  @Override
  public void unbind() {
  }
}
