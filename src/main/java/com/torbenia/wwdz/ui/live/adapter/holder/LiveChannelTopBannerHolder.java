/*
 * Shows the live channel's top carousel as a list row. The constructor sizes the banner to the
 * screen width and sets its indicator once. Each time the row binds, setData gives the banner a
 * new adapter over the room model's banner list. Neighbouring pages peek in from the sides through
 * padding on the ViewPager2's inner RecyclerView, with clipping to padding turned off.
 */
package com.torbenia.wwdz.ui.live.adapter.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;

import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.transformer.ScaleInTransformer;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.model.LiveChannelMidModel;
import com.torbenia.wwdz.ui.live.adapter.LiveChannelTopBannerAdapter;
import com.torbenia.wwdz.ui.live.model.LiveRoomModel;
import com.torbenia.wwdz.ui.live.viewholder.LiveListBaseHolder;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.banner.NewIndicator;

public class LiveChannelTopBannerHolder extends LiveListBaseHolder {

    private final Banner<LiveChannelMidModel.LiveChannelMidResourceModel, LiveChannelTopBannerAdapter> banner;

    public LiveChannelTopBannerHolder(ViewGroup parent) {
        super(parent, 2131493726);
        banner = (Banner) $(R.id.banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height keeps a 132:375 ratio to the real screen width; for example, a 1080 px wide
        // screen gives 1080*132/375 = 380 px after integer division.
        layoutParams.height = ScreenUtils2.getRealScreenWidth(getContext()) * 132 / 375;
        banner.setLayoutParams(layoutParams);
        banner.setIndicator(new NewIndicator(getContext()));
        // Places the indicator ScreenUtils2.dp2px(9.0F) up from the banner's bottom edge.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, ScreenUtils2.dp2px(9.0F)));
    }

    public static LiveChannelTopBannerHolder create(ViewGroup parent){
        return new LiveChannelTopBannerHolder(parent);
    }

    @Override
    public void setData(LiveRoomModel data) {
        super.setData(data);
        try {
            // Right padding is 49/375 of the screen width; for example, 1080 px gives 141 px,
            // leaving part of the next page visible beside the current one.
            int rightSpace = ScreenUtils2.getRealScreenWidth(getContext()) * 49 / 375;
            banner.setAdapter(new LiveChannelTopBannerAdapter(data.getBannerList()))
                    .addPageTransformer(new MarginPageTransformer(ViewUtil.dpToPx(12.0F)))
                    .addPageTransformer(new ScaleInTransformer(0.9f))
                    .setLoopTime(3000L);
            // Child 0 of the ViewPager2 is taken to be its internal RecyclerView; if the cast or
            // any step above throws, the catch only prints the trace and the banner keeps whatever
            // was already applied.
            RecyclerView recyclerView = (RecyclerView) banner.getViewPager2().getChildAt(0);
            recyclerView.setPadding(ViewUtil.dpToPx(12.0F), banner.getViewPager2().getPaddingTop(), rightSpace,
                    banner.getViewPager2().getPaddingBottom());
            recyclerView.setClipToPadding(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
