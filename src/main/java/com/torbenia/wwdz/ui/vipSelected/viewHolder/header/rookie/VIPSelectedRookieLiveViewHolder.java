/*
 * Binds one live-room card in the rookie goods list. setData sizes the cover to a third of the
 * usable screen width and resets the card's side margins for its position. It loads blurred cover
 * and advert images, then switches the status row between three states: a viewer count with a
 * Lottie animation, a fan count with a static play icon, or nothing at all. Clicks go to the
 * item-common jump URL first, then the item's own jump URL, and only then route to the user room
 * by id. ButterKnife binds the views in the constructor, and the CountdownHolder timer callbacks
 * are left empty.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.lottie.LottieLoader;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.timer.feed.CountdownHolder;

import java.util.Map;

public class VIPSelectedRookieLiveViewHolder extends CountdownHolder<VIPSelectedRookieBaseModel> {
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.iv_live)
    ImageView ivLive;
    @BindView(R.id.iv_room)
    ImageView ivRoom;
    @BindView(R.id.iv_live_logo)
    WwdzLottieAnimationView ivLiveLogo;
    @BindView(R.id.tv_live_count)
    TextView tvLiveCount;
    @BindView(R.id.tv_live_text)
    TextView tvLiveText;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.ll_live_state)
    LinearLayout llLiveState;

    /**
     * Margins read from the layout on the first bind and cached here. Holders are recycled, so
     * every bind restores these values before applying the per-position changes; without that, a
     * margin set for position 0 would stick to whatever item the holder shows next.
     */
    private Integer defaultLeftMargin;
    private Integer defaultRightMargin;

    public VIPSelectedRookieLiveViewHolder(RecyclerArrayAdapter<VIPSelectedRookieBaseModel> adapter, ViewGroup parent, int layoutId) {
        super(adapter, parent, layoutId);
        ButterKnife.bind(this, itemView);
    }

    public static VIPSelectedRookieLiveViewHolder create(RecyclerArrayAdapter<VIPSelectedRookieBaseModel> adapter, ViewGroup parent) {
        return new VIPSelectedRookieLiveViewHolder(adapter, parent, R.layout.ui_vip_selected_rookie_goods_live_item);
    }

    @Override
    public void setData(VIPSelectedRookieBaseModel data) {
        super.setData(data);
        try {
            // Only VIPSelectedRookieLiveModel items are drawn. Any other item, or one failing
            // ValueUtils.isNotEmptyObject, returns early and leaves the recycled views showing
            // their previous content.
            if (!ValueUtils.isNotEmptyObject(data) || !(data instanceof VIPSelectedRookieLiveModel)) {
                return;
            }
            final VIPSelectedRookieLiveModel liveModel = (VIPSelectedRookieLiveModel) data;
            // Usable width is the screen width minus two 26dp outer gaps and two 7dp gaps between
            // cards, split three ways. Example at density 3 on a 1080px screen: (1080 - 156 - 42)
            // / 3 = 294px.
            int liveWidth = (ScreenUtils2.getRealScreenWidth(getContext()) - ScreenUtils2.dpToPx(getContext(), 26) * 2 - ScreenUtils2.dpToPx(getContext(), 7) * 2) / 3;
            ivLive.getLayoutParams().width = liveWidth;
            // Height is the width times a fixed factor, rounded: the 294px width from the example
            // gives Math.round(433.86) = 434px.
            ivLive.getLayoutParams().height = Math.round(liveWidth * 1.4757282F);
            RecyclerView.LayoutParams containerParams = (RecyclerView.LayoutParams) clContainer.getLayoutParams();
            if (defaultLeftMargin == null) {
                defaultLeftMargin = containerParams.leftMargin;
                defaultRightMargin = containerParams.rightMargin;
            }
            containerParams.leftMargin = defaultLeftMargin;
            containerParams.rightMargin = defaultRightMargin;
            // Position 0 loses its left margin, while the last position and position 2 get an 8dp
            // right margin. Position 0 is tested first, so with a single item only the left margin
            // changes even though that item is also the last.
            if (getDataPosition() == 0) {
                ((RecyclerView.LayoutParams) clContainer.getLayoutParams()).leftMargin = ScreenUtils2.dpToPx(getContext(), 0);
            } else if (getDataPosition() == listAdapter.getAllData().size() - 1 || getDataPosition() == 2) {
                ((RecyclerView.LayoutParams) clContainer.getLayoutParams()).rightMargin = ScreenUtils2.dpToPx(getContext(), 8);
            }
            // Cover and advert images use the same request setup: a 4dp blur radius, with the
            // memory cache skipped.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), liveModel.getImage());
            builder.setBlurRadius(ScreenUtils2.dpToPxInt(getContext(), 4));
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), ivLive);
            tvLiveCount.setTypeface(ViewUtil.getBrownRegularTypeface());
            tvLiveName.setText(liveModel.getLiveTheme());
            tvRoom.setText(liveModel.getTitle());
            ImageLoader.RequestBuilder builder1 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), liveModel.getAdvert());
            builder1.setBlurRadius(ScreenUtils2.dpToPxInt(getContext(), 4));
            builder1.setSkipMemoryCache(true);
            ImageLoader.load(builder1.build(), ivRoom);
            // Comparing through Integer.valueOf(1).equals avoids unboxing a null status. Status 1
            // shows the viewer count with an animated logo, status 0 shows the fan count with a
            // static icon, and null or any other value hides both the logo and the state row.
            if (Integer.valueOf(1).equals(liveModel.getLiveStatus())) {
                ivLiveLogo.setVisibility(View.VISIBLE);
                llLiveState.setVisibility(View.VISIBLE);
                tvLiveCount.setText(String.valueOf(liveModel.getLiveNum()));
                tvLiveText.setText("观看");
                ivLiveLogo.setBackgroundResource(R.drawable.ui_rookie_live_logo_bg);
                LottieLoader lottieLoader = LottieLoader.create();
                // The animation comes from an asset-relative Lottie JSON path and is reapplied to
                // the logo view on every bind with status 1.
                lottieLoader.setUrl("lottie/vip_selected_rookie_live.json");
                lottieLoader.applyTo(ivLiveLogo);
            } else if (Integer.valueOf(0).equals(liveModel.getLiveStatus())) {
                ivLiveLogo.setVisibility(View.VISIBLE);
                llLiveState.setVisibility(View.VISIBLE);
                tvLiveCount.setText(String.valueOf(liveModel.getFansNum()));
                tvLiveText.setText("粉丝");
                ivLiveLogo.setBackgroundResource(R.drawable.ui_rookie_live_end_logo_bg);
                // Status 0 shows a static drawable in the same logo view that status 1 animates.
                ivLiveLogo.setImageResource(R.drawable.vip_selected_live_item_play_btn);
            } else {
                ivLiveLogo.setVisibility(View.GONE);
                llLiveState.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind and captures this bind's liveModel, so a
            // recycled holder never opens the previous item's target.
            clContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item-common URL is copied onto every item by
                    // VIPSelectedRookieView.setData, so when it is set it wins over the item's own
                    // jump URL.
                    if (ValueUtils.isNotEmptyText(liveModel.getItemCommonJumpUrl())) {
                        if (AccountUtil.checkLogin()) {
                            SchemeUtil.openUrl(getContext(), liveModel.getItemCommonJumpUrl());
                        } else {
                            // Not logged in: instead of opening the URL, it is posted on the event
                            // bus under code 8074 for another part of the app to handle.
                            EventBusUtils.postEvent(new EventMessage<>(8074, liveModel.getItemCommonJumpUrl()));
                        }
                    } else if (ValueUtils.isNotEmptyText(liveModel.getJumpUrl())) {
                        if (AccountUtil.checkLogin()) {
                            SchemeUtil.openUrl(getContext(), liveModel.getJumpUrl());
                        } else {
                            EventBusUtils.postEvent(new EventMessage<>(8074, liveModel.getJumpUrl()));
                        }
                    } else {
                        // With neither URL set, the room id is passed as the "roomId" string
                        // parameter to LiveRouteHelper.routeToUserRoom.
                        Map<String, String> params = new ArrayMap<>();
                        params.put("roomId", String.valueOf(liveModel.getRoomId()));
                        LiveRouteHelper.routeToUserRoom(getContext(), params);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during binding is only printed, so the card may stay partly bound with
            // values from this or an earlier item.
            e.printStackTrace();
        }
    }

    /**
     * Both timer callbacks are empty, so this holder shows no countdown even though it extends
     * CountdownHolder.
     */
    @Override
    public void onTimerTicks(String countdownId, long millisUntilFinished) {

    }

    @Override
    public void onTimerFinish(String countdownId) {

    }
}
