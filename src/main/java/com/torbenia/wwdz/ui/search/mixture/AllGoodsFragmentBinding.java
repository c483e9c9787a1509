/*
 * Looks up six views in the source by resource id, casts each one to its declared type and writes
 * it into a field of the target fragment. The fields are assigned directly, so they must stay
 * visible from this package.
 */
package com.torbenia.wwdz.ui.search.mixture;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout;
import com.torbenia.wwdz.ui.search.view.SearchCoordinatorLayout;
import com.torbenia.wwdz.ui.search.view.SearchRelatedShopView;
import com.torbenia.wwdz.view.DisableScrollViewPager;
import com.torbenia.wwdz.view.tab.WTablayout;

public class AllGoodsFragmentBinding<T extends MixtureSearchAllGoodsFragment> implements Unbinder {
  /**
   * Each lookup fails at once when its id is missing from the layout, so removing any of these ids
   * breaks binding instead of leaving a null field.
   */
  public AllGoodsFragmentBinding(T target, Finder finder, Object source) {
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartSwipeRefreshLayout.class);
    target.childContainer = finder.findRequiredViewAsType(source, R.id.child_container, "field 'childContainer'", DisableScrollViewPager.class);
    target.searchCoordinator = finder.findRequiredViewAsType(source, R.id.search_coordinator, "field 'searchCoordinator'", SearchCoordinatorLayout.class);
    target.llTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'llTop'", LinearLayout.class);
    target.shopView = finder.findRequiredViewAsType(source, R.id.shop_view, "field 'shopView'", SearchRelatedShopView.class);
    target.layoutTab = finder.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", WTablayout.class);
  }

  @Override
  public void unbind() {
  }
}
