/*
 * Looks up the xtb_goods tab layout and vp_goods pager in source and stores them on a
 * PromotionGoodsSelectActivity during construction; either lookup fails if the id is absent or of
 * another type, and unbind clears nothing.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

public class PromotionGoodsSelectActivityBinder<T extends PromotionGoodsSelectActivity> implements Unbinder {

    public PromotionGoodsSelectActivityBinder(T target, Finder finder, Object source) {
        target.xtbGoods = finder.findRequiredViewAsType(source, R.id.xtb_goods, "field 'xtbGoods'", XTabLayout.class);
        target.vpGoods = finder.findRequiredViewAsType(source, R.id.vp_goods, "field 'vpGoods'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
