/*
 * Assigns the fragment's refresh layout, classify list and empty view fields by looking each one
 * up by id in the given source, failing if a view is missing or has another type.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class MixtureLayoutClassifyFragmentBinder<T extends MixtureLayoutClassifyVIPSelectedFragment> implements Unbinder {
  public MixtureLayoutClassifyFragmentBinder(final T target, Finder finder, Object source) {
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", WwdzRefreshLayout.class);
    target.rvClassify = finder.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", TryCrashRecycleView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
  }

  /**
   * Nothing is released here, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
