/*
 * Binds thirteen required views from the source onto a SaleSelectTopView: three RecyclerViews for
 * the first, second and third lists, their containers, a title and a selection text, a reset text,
 * a split image, and the same include row ids used by SaleSelectPriceViewBinding. Fields are only
 * assigned; no listeners are set.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SaleSelectTopViewBinding<T extends SaleSelectTopView> implements Unbinder {
  public SaleSelectTopViewBinding(T target, Finder finder, Object source) {
    // Requested as a LinearLayout, so the view at this id must be one, or findRequiredViewAsType
    // throws.
    target.cl_first_view = finder.findRequiredViewAsType(source, 2131296851, "field 'cl_first_view'", LinearLayout.class);
    target.cl_second_content = finder.findRequiredViewAsType(source, 2131296899, "field 'cl_second_content'", ConstraintLayout.class);
    target.first_list_view = finder.findRequiredViewAsType(source, 2131297356, "field 'first_list_view'", RecyclerView.class);
    target.second_list_view = finder.findRequiredViewAsType(source, 2131300449, "field 'second_list_view'", RecyclerView.class);
    target.third_list_view = finder.findRequiredViewAsType(source, 2131300731, "field 'third_list_view'", RecyclerView.class);
    target.cl_third_view = finder.findRequiredViewAsType(source, 2131296912, "field 'cl_third_view'", ConstraintLayout.class);
    target.second_tv_title = finder.findRequiredViewAsType(source, 2131300450, "field 'second_tv_title'", TextView.class);
    // These three ids match the ones bound in SaleSelectPriceViewBinding, so both views use the
    // same include row layout.
    target.include_ll_park_click = finder.findRequiredViewAsType(source, 2131297670, "field 'include_ll_park_click'", LinearLayout.class);
    target.include_iv_down = finder.findRequiredViewAsType(source, 2131297669, "field 'include_iv_down'", ImageView.class);
    target.include_tv_down = finder.findRequiredViewAsType(source, 2131297673, "field 'include_tv_down'", TextView.class);
    target.third_tv_selected = finder.findRequiredViewAsType(source, 2131300732, "field 'third_tv_selected'", TextView.class);
    target.tv_sale_reset_click = finder.findRequiredViewAsType(source, 2131302522, "field 'tv_sale_reset_click'", TextView.class);
    target.include_sale_filter_split = finder.findRequiredViewAsType(source, 2131297671, "field 'include_sale_filter_split'", ImageView.class);
  }

  /**
   * Empty, so the target keeps every reference after unbinding.
   */
  @Override
  public void unbind() {
  }
}
