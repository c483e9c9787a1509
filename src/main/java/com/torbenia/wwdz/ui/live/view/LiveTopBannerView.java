/*
 * Linear layout that inflates its own content into itself and shows a list of banners in one inner
 * container. Each update replaces whatever the container held before.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;

import com.torbenia.wwdz.ui.home.model.LiveBannerBean;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class LiveTopBannerView extends LinearLayout {
    private LinearLayout bannerContainer;
    LinearLayout rootView;

    public LiveTopBannerView(Lifecycle lifecycle, Context context) {
        super(context, null);
        initViews();
    }

    /**
     * Builds a fresh wheel banner on every call, sized by the fixed ratio, and swaps it in after
     * clearing the container.
     */
    private void showBanners(List<LiveBannerBean> bannerBeans) {
        LiveWheelBannerView wwdzBannerView = new LiveWheelBannerView(getContext());
        wwdzBannerView.setDataWithRatio(bannerBeans, 0.23466666F);
        bannerContainer.removeAllViews();
        bannerContainer.addView(wwdzBannerView);
    }

    public void initViews() {
        rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(2131494590, this, true);
        bannerContainer = rootView.findViewById(2131298774);
    }

    public void setTopBanner(List<LiveBannerBean> data) {
        // An empty list clears any banners shown before, so stale banners are not left visible.
        if (ValueUtils.isEmptyCollection(data)) {
            bannerContainer.removeAllViews();
        } else {
            showBanners(data);
        }
        postInvalidate();
        requestLayout();
    }
}
