/*
 * Binds the icon and level text views of a ShopLevelView by id through ButterKnife's Finder, as
 * used by ShopLevelView_ViewBinder.
 */
package com.torbenia.wwdz.view.base.shop;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ShopLevelViewUnbinder<T extends ShopLevelView> implements Unbinder {
    public ShopLevelViewUnbinder(T target, Finder finder, Object source) {
        // Each lookup is required: ButterKnife throws if the id is missing from source or the view
        // has another type.
        target.ivLevelIcon = finder.findRequiredViewAsType(
                source, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
        target.tvLevel = finder.findRequiredViewAsType(
                source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
