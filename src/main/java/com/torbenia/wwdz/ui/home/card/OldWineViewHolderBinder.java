package com.torbenia.wwdz.ui.home.card;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

/**
 * Fills the holder's views from the item layout using ids from com.torbenia.wwdz.R. Every lookup is
 * required and typed: tagViewProperty must be a WwdzCommonTagView, and the price-up and price-down
 * rows each need a LinearLayout plus a TextView.
 */
public class OldWineViewHolderBinder<T extends WwdzOldWineViewHolder> implements Unbinder {
    public OldWineViewHolderBinder(T target, Finder finder, Object source) {
        target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tagViewProperty = finder.findRequiredViewAsType(source, R.id.tag_view_property, "field 'tagViewProperty'", WwdzCommonTagView.class);
        target.tvGoods = finder.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        target.tvPriceFake = finder.findRequiredViewAsType(source, R.id.tv_price_fake, "field 'tvPriceFake'", TextView.class);
        target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.llPriceDown = finder.findRequiredViewAsType(source, R.id.ll_price_down, "field 'llPriceDown'", LinearLayout.class);
        target.tvPriceDown = finder.findRequiredViewAsType(source, R.id.tv_price_down, "field 'tvPriceDown'", TextView.class);
        target.llPriceUp = finder.findRequiredViewAsType(source, R.id.ll_price_up, "field 'llPriceUp'", LinearLayout.class);
        target.tvPriceUp = finder.findRequiredViewAsType(source, R.id.tv_price_up, "field 'tvPriceUp'", TextView.class);
    }

    /**
     * Nothing is released here. The bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
