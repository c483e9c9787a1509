/*
 * Fills six view fields of ShareItemCardView when constructed, looking each required view up by id
 * in the given source and casting it to the declared type.
 */
package com.torbenia.wwdz.view.share;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.view.base.ImageView_;
import com.torbenia.wwdz.view.base.TextView_;

public class ShareItemCardViewUnbinder<T extends ShareItemCardView> implements Unbinder {
    /**
     * Each lookup throws if the id is absent or the view is not of the requested class, and the
     * quoted field text is what that error names. The target's fields must keep matching these
     * names and types.
     */
    public ShareItemCardViewUnbinder(T target, Finder finder, Object source) {
        target.iv_shop_avatar = finder.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'iv_shop_avatar'", ImageView_.class);
        target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView_.class);
        target.iv_item_image = finder.findRequiredViewAsType(source, R.id.iv_item_image, "field 'iv_item_image'", ImageView.class);
        target.iv_item_image_hanging = finder.findRequiredViewAsType(source, R.id.iv_item_image_hanging, "field 'iv_item_image_hanging'", ImageView.class);
        target.tv_item_price = finder.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tv_item_price'", TextView.class);
        target.multi_line_label_view = finder.findRequiredViewAsType(source, R.id.multi_line_label_view, "field 'multi_line_label_view'", MultiLineLabelView.class);
    }

    @Override
    public void unbind() {

    }
}
