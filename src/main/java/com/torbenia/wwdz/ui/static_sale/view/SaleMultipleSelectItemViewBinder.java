/*
 * Finds the container, text, and arrow views of a SaleMultipleSelectItemView in the source and
 * assigns them to the target. No listeners are attached, so unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class SaleMultipleSelectItemViewBinder<T extends SaleMultipleSelectItemView> implements Unbinder {

    /**
     * Each lookup throws if its id is missing or of the wrong type.
     */
    public SaleMultipleSelectItemViewBinder(T target, Finder finder, Object source) {
        target.ll_sale_select_item = finder.findRequiredViewAsType(source, R.id.ll_sale_select_item, "field 'll_sale_select_item'", LinearLayout.class);
        target.tv_sale_select_content = finder.findRequiredViewAsType(source, R.id.tv_sale_select_content, "field 'tv_sale_select_content'", TextView.class);
        target.iv_sale_select_arrow = finder.findRequiredViewAsType(source, R.id.iv_sale_select_arrow, "field 'iv_sale_select_arrow'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
