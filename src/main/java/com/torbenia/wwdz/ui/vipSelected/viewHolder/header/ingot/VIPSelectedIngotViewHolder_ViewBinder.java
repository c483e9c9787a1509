/*
 * ButterKnife calls this to bind a VIPSelectedIngotViewHolder. bind returns a new binding that
 * fills the holder's sign-in view field.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VIPSelectedIngotViewHolder_ViewBinder implements ViewBinder<VIPSelectedIngotViewHolder> {

    @Override
    public Unbinder bind(Finder finder, VIPSelectedIngotViewHolder target, Object source) {
        return new VIPSelectedIngotViewHolderBinding<>(target,finder,source);
    }
}
