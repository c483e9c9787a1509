/*
 * Binds the multiple-select view and the empty view from the source into the target fragment by
 * id, failing if either id is missing; nothing is registered, so unbind releases nothing.
 */
package com.torbenia.wwdz.ui.search.mixture;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.static_sale.view.SaleMultipleSelectView;
import com.torbenia.wwdz.view.EmptyView;

public class StaticSaleFragmentBinding<T extends MixtureSearchStaticSaleFragment> implements Unbinder {
  public StaticSaleFragmentBinding(T target, Finder finder, Object source) {
    target.ll_sale_multiple_sale = finder.findRequiredViewAsType(source, R.id.ll_sale_multiple_sale, "field 'll_sale_multiple_sale'", SaleMultipleSelectView.class);
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
  }
}
