/*
 * Fills fourteen view fields of a SaleSameActivity from the given source in one constructor pass,
 * using ButterKnife's Finder. No listeners are attached here, so unbind has nothing to release and
 * the activity keeps its view references.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.wwdz.ui.static_sale.view.SaleShopItemTopView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class SaleSameActivityBinding<T extends SaleSameActivity> implements Unbinder {
  /**
   * object is the root the Finder searches. The lookups do not depend on each other, but the first
   * one that fails throws and leaves every later field unassigned.
   */
  public SaleSameActivityBinding(final T target, Finder finder, Object object) {
    target.ivLoading = finder.findRequiredViewAsType(object, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.clTitle = finder.findRequiredViewAsType(object, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    // Bound as a plain View, so any view type at this id is accepted. The other lookups also check
    // a concrete class.
    target.viewStatusHeight = finder.findRequiredViewAsType(object, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
    target.ivBack = finder.findRequiredViewAsType(object, 2131300381, "field 'ivBack'", ImageView.class);
    target.ivRefresh = finder.findRequiredViewAsType(object, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.wwdzRefreshLayout = finder.findRequiredViewAsType(object, R.id.wwdz_refresh_layout, "field 'wwdzRefreshLayout'", WwdzRefreshLayout.class);
    target.ivBlurBg = finder.findRequiredViewAsType(object, R.id.iv_blur_bg, "field 'ivBlurBg'", ImageView.class);
    // The lookup casts to the custom SaleShopItemTopView class, so the layout must declare that
    // exact type or a subclass at this id.
    target.saleShopItemTopView = finder.findRequiredViewAsType(object, R.id.sale_shop_item_top_view, "field 'saleShopItemTopView'", SaleShopItemTopView.class);
    target.tvTitle = finder.findRequiredViewAsType(object, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appBarLayout = finder.findRequiredViewAsType(object, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.emptyView = finder.findRequiredViewAsType(object, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.tvListTip = finder.findRequiredViewAsType(object, R.id.tv_list_tip, "field 'tvListTip'", TextView.class);
    target.rvList = finder.findRequiredViewAsType(object, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // Last lookup. Reaching the end means all fourteen fields are non-null.
    target.ivTop = finder.findRequiredViewAsType(object, R.id.ivTop, "field 'ivTop'", ImageView.class);
  }

  /**
   * Empty because no listener or private reference was created. The activity's fields are not
   * cleared.
   */
  @Override
  public void unbind() {
  }
}
