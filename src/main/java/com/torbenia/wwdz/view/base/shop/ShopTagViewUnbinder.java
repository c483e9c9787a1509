/*
 * Binds the icon and name views of a ShopTagView by id through ButterKnife's Finder;
 * ShopTagView_ViewBinder creates it.
 */
package com.torbenia.wwdz.view.base.shop;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class ShopTagViewUnbinder<T extends ShopTagView> implements Unbinder {
    public ShopTagViewUnbinder(T target, Finder finder, Object source) {
        // Required lookups: a missing id or a wrong view type in view_shop_tag makes binding
        // throw.
        target.ivTagIcon = finder.findRequiredViewAsType(
                source, R.id.iv_tag_icon, "field 'ivTagIcon'", ImageView.class);
        target.tvTagName = finder.findRequiredViewAsType(
                source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
