/*
 * Binds the level text, icon and container views of a ShopLevelWinView by id through ButterKnife's
 * Finder; ShopLevelWinView_ViewBinder creates it.
 */
package com.torbenia.wwdz.view.base.shop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ShopLevelWinViewUnbinder<T extends ShopLevelWinView> implements Unbinder {
    public ShopLevelWinViewUnbinder(T target, Finder finder, Object source) {
        // Required lookups throw if a view is missing, so whichever layout showLevel inflated must
        // contain all three ids.
        target.tvLevel = finder.findRequiredViewAsType(
                source, 2131302674, "field 'tvLevel'", TextView.class);
        target.iv_level_icon = finder.findRequiredViewAsType(
                source, R.id.iv_level_icon, "field 'iv_level_icon'", ImageView.class);
        target.ll_shop_level = finder.findRequiredViewAsType(
                source, R.id.ll_shop_level, "field 'll_shop_level'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
