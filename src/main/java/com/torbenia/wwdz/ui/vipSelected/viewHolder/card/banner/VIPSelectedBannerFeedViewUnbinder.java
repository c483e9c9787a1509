/*
 * ButterKnife unbinder for VIPSelectedBannerFeedView: its constructor looks up the WheelBannerView
 * by id and stores it in the view's wheelBannerView field.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.banner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.banner.WheelBannerView;

public class VIPSelectedBannerFeedViewUnbinder<T extends VIPSelectedBannerFeedView> implements Unbinder {
    public VIPSelectedBannerFeedViewUnbinder(T target, Finder finder, Object source) {
        target.wheelBannerView = finder.findRequiredViewAsType(source, R.id.wheel_banner_view, "field 'wheelBannerView'", WheelBannerView.class);
    }

    @Override
    public void unbind() {

    }

}
