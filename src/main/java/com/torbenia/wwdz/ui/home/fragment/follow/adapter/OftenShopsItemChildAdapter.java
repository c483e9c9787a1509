/*
 * Turns each FollowOftenShopsDto into a shop cell. A footer item becomes a fixed see-more cell,
 * and every other item shows its logo, a badge, a label and a name styled by its shop view type.
 * The adapter creates one OftenShopsViewHolder per cell. setData resets every view it touches and
 * replaces the root click listener on each bind, because holders are reused across items. The
 * fragment passed in scopes all image loads and clears. tabIndex, set from outside through
 * setTabIndex, is only read when the footer cell is tapped.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowOftenShopsDto;
import com.torbenia.wwdz.ui.home.fragment.follow.model.TabSelectInfo;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.Map;

/**
 * Holds the fragment used for image requests and the tab index forwarded by the footer cell. The
 * adapter keeps no other per-item state; each holder reads everything from the item it is given.
 */
public class OftenShopsItemChildAdapter extends BaseRecyclerArrayAdapter<FollowOftenShopsDto> {
    private final Fragment fragment;
    /**
     * Defaults to 0. It is read when the footer is tapped, not when the footer is bound, so a
     * setTabIndex call made after binding still changes the event that is posted.
     */
    private int tabIndex;

    public OftenShopsItemChildAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OftenShopsViewHolder(parent);
    }

    /**
     * Only affects the TabSelectInfo posted from the footer cell, so no rebind is needed after
     * calling it.
     */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    //常驻店铺
    private class OftenShopsViewHolder extends BaseRViewHolder<FollowOftenShopsDto> {
        /**
         * Child views are looked up once, when the holder is created, and are reused for every
         * item this holder binds.
         */
        private final RelativeLayout rootLayout = $(R.id.root_layout);
        private final ImageView logoView = $(R.id.logo_image);
        private final ImageView badgeView = $(R.id.badge_image);
        private final FrameLayout labelLayout = $(R.id.label_layout);
        private final ImageView liveIcon = $(R.id.live_icon);
        private final TextView labelText = $(R.id.label_text);
        private final TextView nameText = $(R.id.name_text);

        OftenShopsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_living_often_shops);
        }

        @Override
        public void setData(FollowOftenShopsDto item) {
            super.setData(item);
            // Any exception thrown while binding is caught and printed, so one bad item does not
            // stop the list. Views set before the failing step keep their new values.
            try {
                // The footer item gets the fixed more-image and the see-more text. Its badge is
                // hidden and its label deselected, because the same holder may have shown a shop
                // before.
                if (item.isFooter()) {
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentRes(fragment, R.drawable.ic_follow_oftens_more);
                    // The blur radius is 2 dp converted to pixels. The memory cache is skipped for
                    // this request, as it is for the other logo and badge loads.
                    builder.setBlurRadius(ViewUtil.dpToPx(2));
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(), logoView);
                    badgeView.setVisibility(View.GONE);
                    ViewUtils.setSelected(labelLayout, false);
                    nameText.setText("查看更多");
                    nameText.setTextColor(Color.parseColor("#63666C"));
                    rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps that ClickFilter reports as quick repeats are dropped.
                            // Otherwise an EventMessage with code 8016, carrying TabSelectInfo(5,
                            // tabIndex), is posted through EventBusUtils for its subscribers.
                            if (!ClickFilter.isQuickClick()) {
                                EventBusUtils.postEvent(new EventMessage<>(8016,
                                        new TabSelectInfo(5, tabIndex)
                                ));
                            }
                        }
                    });
                } else {
                    // A fixed image query suffix is appended to the logo URL. The placeholder
                    // shows until the load finishes.
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(fragment, item.getLogo() + "?imageView2/1/w/400/h/400");
                    builder.setPlaceholderRes(R.drawable.ic_follow_shop_logo_placehorder);
                    builder.setSkipMemoryCache(true);
                    ImageLoader.load(builder.build(), logoView);
                    // Type 2 selects the living badge. Every other type, including 1 and 3, gets
                    // the plain shop badge.
                    ImageLoader.RequestBuilder builder2 = ImageLoader.RequestBuilder.fromFragmentRes(fragment,
                            item.getShopViewType() == 2 ? R.drawable.ic_follow_living_shop_badge : R.drawable.ic_follow_shop_badge);
                    builder2.setSkipMemoryCache(true);
                    ImageLoader.load(builder2.build(), badgeView);
                    badgeView.setVisibility(View.VISIBLE);
                    // Label and shop name are set for every non-footer type before the switch.
                    // Only type 2 may overwrite the name afterwards.
                    labelText.setText(item.getLabel());
                    nameText.setText(item.getShopName());
                    nameText.setTextColor(Color.parseColor("#2E333B"));
                    // Each case sets the label selection, hides or shows the live icon and
                    // installs its own root listener, so a recycled holder never keeps the
                    // previous item's listener. Types other than 1, 2 and 3 take the default
                    // branch.
                    switch (item.getShopViewType()) {
                        case 3: {
                            ViewUtils.setSelected(labelLayout, true);
                            labelLayout.setBackgroundResource(R.drawable.bg_follow_shop_label_red);
                            // Clears whatever the fragment loaded into the live icon, for example
                            // the GIF from an earlier type-2 item bound to this holder, before
                            // hiding it.
                            ImageLoader.clearFragmentImage(fragment, liveIcon);
                            liveIcon.setVisibility(View.GONE);
                            rootLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickFilter.isQuickClick()) {
                                        // The user jump URL wins when present. Otherwise the shop
                                        // page URL is built from the shop id with the extra type
                                        // suffix. If both are empty, the tap does nothing.
                                        if (!TextUtils.isEmpty(item.getUserJumpUrl())) {
                                            SchemeUtil.openUrl(getContext(), item.getUserJumpUrl());
                                        } else if (!TextUtils.isEmpty(item.getShopId())) {
                                            WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrlWithSuffix(item.getShopId(), 0, "&type=1"));
                                        }
                                    }
                                }
                            });
                            break;
                        }
                        case 2: { // 直播中
                            ViewUtils.setSelected(labelLayout, true);
                            // The live label background is built in code: a solid fill, a 4 dp
                            // corner radius and a 1 dp stroke, all converted to pixels.
                            GradientDrawable bg = new GradientDrawable();//创建drawable
                            bg.setColor(Color.parseColor("#DB2138"));
                            bg.setCornerRadius(ViewUtil.dpToPx(4));
                            bg.setStroke(ViewUtil.dpToPx(1), Color.parseColor("#EFEFF0"));
                            labelLayout.setBackground(bg);
                            // The playing icon is loaded as a GIF through the fragment and shown
                            // only for type 2.
                            ImageLoader.RequestBuilder builder3 = ImageLoader.RequestBuilder.fromFragmentRes(fragment, R.drawable.ic_living_playing);
                            builder3.asGif();
                            ImageLoader.load(builder3.build(), liveIcon);
                            liveIcon.setVisibility(View.VISIBLE);
                            // If the room name is empty, the shop name set above stays. If it is
                            // non-empty, it replaces the shop name.
                            if (!TextUtils.isEmpty(item.getRoomName())) {
                                nameText.setText(item.getRoomName());
                            }
                            rootLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickFilter.isQuickClick()) {
                                        //直播
                                        if (!TextUtils.isEmpty(item.getRoomId())) {
                                            Map<String, String> params = new ArrayMap<>();
                                            params.put("roomId", item.getRoomId());
                                            params.put("cateId", "-23");
                                            LiveRouteHelper.routeToUserRoom(getContext(), params);
                                        }
                                    }
                                }
                            });
                            break;
                        }
                        case 1: {
                            ViewUtils.setSelected(labelLayout, true);
                            labelLayout.setBackgroundResource(R.drawable.bg_follow_shop_label_primary);
                            ImageLoader.clearFragmentImage(fragment, liveIcon);
                            liveIcon.setVisibility(View.GONE);
                            rootLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickFilter.isQuickClick()) {
                                        if (!TextUtils.isEmpty(item.getUserJumpUrl())) {
                                            SchemeUtil.openUrl(getContext(), item.getUserJumpUrl());
                                        } else if (!TextUtils.isEmpty(item.getShopId())) {
                                            // Same fallback order as type 3, but the shop URL is
                                            // built without the extra type suffix.
                                            WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrl(String.valueOf(item.getShopId()), 0));
                                        }
                                    }
                                }
                            });
                            break;
                        }
                        default: {
                            ViewUtils.setSelected(labelLayout, false);
                            ImageLoader.clearFragmentImage(fragment, liveIcon);
                            liveIcon.setVisibility(View.GONE);
                            rootLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickFilter.isQuickClick()) {
                                        if (!TextUtils.isEmpty(item.getUserJumpUrl())) {
                                            SchemeUtil.openUrl(getContext(), item.getUserJumpUrl());
                                        } else if (!TextUtils.isEmpty(item.getShopId())) {
                                            // Same as type 1: user jump URL first, then the plain
                                            // shop URL from the shop id.
                                            WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrl(item.getShopId(), 0));
                                        }
                                    }
                                }
                            });
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
