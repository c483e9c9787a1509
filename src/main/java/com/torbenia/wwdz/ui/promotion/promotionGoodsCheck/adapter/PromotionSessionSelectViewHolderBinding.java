/*
 * Binds the four views of one session row (two texts, a check box and the row container) into a
 * PromotionSessionSelectAdapter ViewHolder during construction.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PromotionSessionSelectViewHolderBinding<T extends PromotionSessionSelectAdapter.ViewHolder> implements Unbinder {
    public PromotionSessionSelectViewHolderBinding(T target, Finder finder, Object source) {
        // Each call throws if the row lacks that id or holds a different view type, and the
        // message names the field.
        target.tvSession = (TextView)finder.findRequiredViewAsType(source, 2131302603, "field 'tvSession'", TextView.class);
        target.tvSessionTime = (TextView)finder.findRequiredViewAsType(source, 2131302605, "field 'tvSessionTime'", TextView.class);
        target.cbSelect = (CheckBox)finder.findRequiredViewAsType(source, 2131296769, "field 'cbSelect'", CheckBox.class);
        target.viewItem = finder.findRequiredViewAsType(source, 2131303447, "field 'viewItem'", View.class);
    }

    @Override
    public void unbind() {
    }
}
