package com.torbenia.wwdz.uikit.modules.chat.layout.goods;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;

public class GoodsListFragmentUnbinder<T extends GoodsListFragment> implements Unbinder {
  public GoodsListFragmentUnbinder(T target, Finder finder, Object source) {
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  /**
   * Nothing is released. The bound field keeps its view after unbind.
   */
  @Override
  public void unbind() {
  }
}
