/*
 * Binds two required views from the source onto a SaleMultipleSelectView: a LinearLayout into
 * llSelectContent and a HorizontalScrollView into hsv_sale_filter.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SaleMultipleSelectViewBinding<T extends SaleMultipleSelectView> implements Unbinder {
  public SaleMultipleSelectViewBinding(T target, Finder finder, Object source) {
    target.llSelectContent = finder.findRequiredViewAsType(source, 2131299341, "field 'llSelectContent'", LinearLayout.class);
    target.hsv_sale_filter = finder.findRequiredViewAsType(source, 2131297572, "field 'hsv_sale_filter'", HorizontalScrollView.class);
  }

  /**
   * Nothing is released here, so the target keeps both view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
