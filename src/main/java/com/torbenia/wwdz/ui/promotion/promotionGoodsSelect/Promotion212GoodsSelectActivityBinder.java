/*
 * Assigns the tab strip and the non-swiping pager of a Promotion212GoodsSelectActivity from the
 * given source as soon as the binder is constructed; unbind does nothing, so both fields keep
 * their views.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

public class Promotion212GoodsSelectActivityBinder<T extends Promotion212GoodsSelectActivity> implements Unbinder {

    public Promotion212GoodsSelectActivityBinder(T target, Finder finder, Object source) {
        target.xtbGoods = finder.findRequiredViewAsType(source, R.id.xtb_goods, "field 'xtbGoods'", XTabLayout.class);
        target.vpGoods = finder.findRequiredViewAsType(source, R.id.vp_goods, "field 'vpGoods'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
