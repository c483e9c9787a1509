/*
 * Looks up the banner's pager and counter views by id and assigns them to its fields. Both lookups
 * are required and fail if a view is missing or has another type. unbind clears nothing, so the
 * fields keep their views.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.banner;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AuctionTopImageBanner_ViewBinding<T extends AuctionTopImageBanner> implements Unbinder {

    public AuctionTopImageBanner_ViewBinding(T target, Finder finder, Object source) {
        target.video_image_pager =
                finder.findRequiredViewAsType(
                        source, 2131303261, "field 'video_image_pager'", ViewPager.class);
        target.tv_pager_index =
                finder.findRequiredViewAsType(
                        source, 2131302195, "field 'tv_pager_index'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
