/*
 * Binds the views of a SaleHomeActivity layout into the activity's fields through ButterKnife's
 * Finder, and sends debounced clicks on the search text view to target.onViewClicked. All lookups
 * and the listener setup happen in the constructor. unbind only detaches that one listener and
 * leaves the target's view fields set.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.wwdz.ui.static_sale.view.SaleGoodsListTitleBar;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.tab.WTablayout;

public class SaleHomeActivityUnbinder<T extends SaleHomeActivity> implements Unbinder {
  /**
   * Holds the same view as target.tv_search so that unbind can remove the listener set here
   * without going through the activity.
   */
  private View tv_search;

  public SaleHomeActivityUnbinder(final T target, Finder finder, Object object) {
    // Each findRequiredViewAsType call throws if the id is missing from the searched source or the
    // view has another type. A failed lookup ends the constructor, and the fields after it stay
    // unset.
    target.v_home_title_bar = finder.findRequiredViewAsType(object, R.id.v_home_title_bar, "field 'v_home_title_bar'", SaleGoodsListTitleBar.class);
    target.v_home_empty_view = finder.findRequiredViewAsType(object, R.id.v_home_empty_view, "field 'v_home_empty_view'", EmptyView.class);
    target.cl_home_content = finder.findRequiredViewAsType(object, R.id.cl_home_content, "field 'cl_home_content'", CoordinatorLayout.class);
    target.app_bar_layout = finder.findRequiredViewAsType(object, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.tv_search = finder.findRequiredViewAsType(object, 2131301659, "field 'tv_search'", TextView.class);
    target.w_tab_layout = finder.findRequiredViewAsType(object, R.id.w_tab_layout, "field 'w_tab_layout'", WTablayout.class);
    target.view_pager = finder.findRequiredViewAsType(object, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // Must come after target.tv_search is assigned above, because it copies that field.
    tv_search = target.tv_search;
    tv_search.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind runs once. After it the field is null, so a second call would throw a
    // NullPointerException.
    tv_search.setOnClickListener(null);
    tv_search = null;
  }
}
