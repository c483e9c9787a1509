/*
 * Fills the goods list view's search bar, recycler, empty layout and create button from the
 * inflated layout. BlindBoxGoodsListView needs all four, since its initView adds listeners to them
 * right after binding. findRequiredViewAsType throws if any id is missing or has another view
 * type. unbind does nothing.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;

public class GoodsListBinder<T extends BlindBoxGoodsListView> implements Unbinder {
  public GoodsListBinder(T target, Finder finder, Object source) {
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", BlindBoxSearchView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.rv_view, "field 'listView'", EasyRecyclerView.class);
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyLayout'", LinearLayout.class);
    target.createView = finder.findRequiredViewAsType(source, R.id.tv_create, "field 'createView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
