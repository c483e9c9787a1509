/*
 * Assigns the holder's single sign-in view field by looking up its id in the source and checking
 * that it is an IngotSignInView. unbind does nothing.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.ingot;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class VIPSelectedIngotViewHolderBinding<T extends VIPSelectedIngotViewHolder> implements Unbinder {
    public VIPSelectedIngotViewHolderBinding(T target, Finder finder, Object source) {
        target.mIvIngotSignInView = finder.findRequiredViewAsType(source, R.id.iv_ingot_sign_in_view, "field 'mIvIngotSignInView'", IngotSignInView.class);
    }

    @Override
    public void unbind() {
    }
}
