/*
 * Binds the submit-order text, delete container, select-all checkbox and delete text from the
 * source onto a SaleWarehouseBottomView, attaching no listeners.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SaleWarehouseBottomViewBinding<T extends SaleWarehouseBottomView> implements Unbinder {
  public SaleWarehouseBottomViewBinding(T target, Finder finder, Object source) {
    target.view_tv_submit_order = finder.findRequiredViewAsType(source, 2131303618, "field 'view_tv_submit_order'", TextView.class);
    target.ll_view_delete = finder.findRequiredViewAsType(source, 2131299466, "field 'll_view_delete'", LinearLayout.class);
    target.cb_view_all_check = finder.findRequiredViewAsType(source, 2131296778, "field 'cb_view_all_check'", CheckBox.class);
    target.tv_view_delete = finder.findRequiredViewAsType(source, 2131302970, "field 'tv_view_delete'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the target keeps all four references.
   */
  @Override
  public void unbind() {
  }
}
