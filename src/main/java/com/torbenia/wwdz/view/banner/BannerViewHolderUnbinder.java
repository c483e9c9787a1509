/*
 * Binds the view with id banner_iv from the source into the holder's bannerIv field, typed as
 * SingleBannerView; unbind does nothing, so the field keeps its reference.
 */
package com.torbenia.wwdz.view.banner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BannerViewHolderUnbinder<T extends WheelBannerView.NewBannerAdapter.ViewHolder> implements Unbinder {
    public BannerViewHolderUnbinder(T target, Finder finder, Object source) {
        target.bannerIv = finder.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", SingleBannerView.class);
    }

    @Override
    public void unbind() {

    }

}
