/*
 * Assigns the seven view fields of a PromotionGoodsSelectAdapter.ViewHolder from its item view
 * during construction, each as a required, typed lookup.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class PromotionGoodsSelectAdapterViewHolderBinder<T extends PromotionGoodsSelectAdapter.ViewHolder> implements Unbinder {

    public PromotionGoodsSelectAdapterViewHolderBinder(T target, Finder finder, Object source) {
        target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, com.example.modelcommon.R.id.tv_name, "field 'tvName'", TextView.class);
        // The stub is found here while still in the hierarchy; the holder constructor inflates it
        // only after ButterKnife.bind returns, and an inflated stub leaves the layout, so this
        // lookup would fail if the order were reversed.
        target.vsPriceSelect = finder.findRequiredViewAsType(source, R.id.vs_price, "field 'vsPriceSelect'", ViewStub.class);
        target.cbSelect = finder.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
        target.viewItem = finder.findRequiredViewAsType(source, R.id.view_item, "field 'viewItem'", View.class);
        target.viewDivider = finder.findRequiredViewAsType(source, com.example.modelcommon.R.id.view_divider, "field 'viewDivider'", View.class);
        target.tvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    }

    /**
     * Does not clear the fields.
     */
    @Override
    public void unbind() {
    }
}
