/*
 * Fills the fragment's refresh layout, category list and empty view. Each is looked up by id in
 * the source and cast to the field's type, and a missing view makes the constructor fail with the
 * quoted field name.
 */
package com.torbenia.wwdz.ui.mixturev2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class V2MixtureLayoutClassifyVIPSelectedFragment_ViewBinder2<T extends V2MixtureLayoutClassifyVIPSelectedFragment> implements Unbinder {
  public V2MixtureLayoutClassifyVIPSelectedFragment_ViewBinder2(T target, Finder finder, Object source) {
    target.refreshLayout = finder.findRequiredViewAsType(source, 2131299871, "field 'refreshLayout'", WwdzRefreshLayout.class);
    target.rvClassify = finder.findRequiredViewAsType(source, 2131300246, "field 'rvClassify'", V2TryCrashRecycleView.class);
    target.emptyView = finder.findRequiredViewAsType(source, 2131299570, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
  }
}
