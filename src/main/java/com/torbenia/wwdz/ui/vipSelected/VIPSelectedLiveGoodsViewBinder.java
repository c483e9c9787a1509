/*
 * Fills the four view fields of a live-goods item view (image, name, price and label) by looking
 * each id up in source through the Finder and casting it; a missing id throws.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class VIPSelectedLiveGoodsViewBinder<T extends VIPSelectedLiveGoodsView> implements Unbinder {

    public VIPSelectedLiveGoodsViewBinder(T target, Finder finder, Object source) {

        target.iv_goods_image = finder.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'iv_goods_image'", ImageView.class);

        target.tv_goods_name = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);

        target.tv_goods_price = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);

        target.tv_goods_label = finder.findRequiredViewAsType(source, R.id.tv_goods_label, "field 'tv_goods_label'", TextView.class);
    }

    /**
     * Empty: all four fields stay assigned after unbind.
     */
    @Override
    public void unbind() {

    }
}
