/*
 * Fills a PromotionGoodsCheckAdapter ViewHolder with the views of one goods row, looking each up
 * by id when constructed and writing it into the holder's fields; unbind is empty.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class PromotionGoodsCheckViewHolderBinding<T extends PromotionGoodsCheckAdapter.ViewHolder> implements Unbinder {
    /**
     * The three ViewStub fields hold the stubs themselves and their layouts are not inflated here.
     * Once the adapter inflates one, the stub is replaced in the hierarchy, so the stored
     * reference no longer points into the row.
     */
    public PromotionGoodsCheckViewHolderBinding(T target, Finder finder, Object source) {
        target.ivGoods = (ImageView)finder.findRequiredViewAsType(source, 2131298101, "field 'ivGoods'", ImageView.class);
        target.tvName = (TextView)finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.vsPriceSelect = (ViewStub)finder.findRequiredViewAsType(source, 2131303689, "field 'vsPriceSelect'", ViewStub.class);
        target.vsPriceCheck = (ViewStub)finder.findRequiredViewAsType(source, 2131303688, "field 'vsPriceCheck'", ViewStub.class);
        target.cbSelect = (CheckBox)finder.findRequiredViewAsType(source, 2131296769, "field 'cbSelect'", CheckBox.class);
        target.vsBottom = (ViewStub)finder.findRequiredViewAsType(source, 2131303684, "field 'vsBottom'", ViewStub.class);
        target.viewItem = finder.findRequiredViewAsType(source, 2131303447, "field 'viewItem'", View.class);
        target.tvSkuInfo = (TextView)finder.findRequiredViewAsType(source, 2131302720, "field 'tvSkuInfo'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
