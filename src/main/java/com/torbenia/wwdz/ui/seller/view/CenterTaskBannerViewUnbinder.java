/*
 * Binds the view found under R.id.banner in the source into the target's mBanner field when
 * constructed. unbind does nothing, so the field stays set.
 */
package com.torbenia.wwdz.ui.seller.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.youth.banner.Banner;

public class CenterTaskBannerViewUnbinder<T extends CenterTaskBannerView> implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * findRequiredViewAsType takes the field description as its third argument, so a missing view
     * is reported by field name.
     */
    public CenterTaskBannerViewUnbinder(T target, Finder finder, Object source) {
        target.mBanner = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    }
}
