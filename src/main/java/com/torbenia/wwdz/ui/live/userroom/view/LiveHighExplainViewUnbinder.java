/*
 * Fills six view fields of a LiveHighExplainView, three images and three text views, by looking up
 * each required view by id through the Finder as soon as the object is constructed. unbind is
 * empty, so the fields keep their views afterwards.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveHighExplainViewUnbinder<T extends LiveHighExplainView> implements Unbinder {

    /**
     * The quoted field name in each call is the label the Finder uses when that id is missing or
     * has the wrong type.
     */
    public LiveHighExplainViewUnbinder(T target, Finder finder, Object source) {
        target.ivGoodsImage = finder.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
        target.ivFakeGoodsImage = finder.findRequiredViewAsType(source, R.id.iv_fake_goods_image, "field 'ivFakeGoodsImage'", ImageView.class);
        target.tvGoodsTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvSymbol = finder.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
        target.ivHighGoodsTag = finder.findRequiredViewAsType(source, R.id.iv_high_goods_tag, "field 'ivHighGoodsTag'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
