/*
 * Binds a rookie image holder's two fields, a container and a cover view, from the source during
 * construction.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class RookieImageUnbinder<T extends VIPSelectedRookieImageViewHolder> implements Unbinder {

    public RookieImageUnbinder(T target, Finder finder, Object source) {
        target.frameLayout = finder.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", RelativeLayout.class);
        // In the layout, the cover must be a VIPSelectedRookieImageView and frameLayout a
        // RelativeLayout, or the typed lookup throws.
        target.ivCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", VIPSelectedRookieImageView.class);
    }

    @Override
    public void unbind() {

    }
}
