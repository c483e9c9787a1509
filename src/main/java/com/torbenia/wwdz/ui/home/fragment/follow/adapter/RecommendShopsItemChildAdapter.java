/*
 * Binds recommended shops into cards with an avatar, an optional live badge, the name, level, fan
 * count, first tag and a follow toggle. Tapping the card opens the shop web page, and tapping the
 * live area opens the shop's live room. Tapping the follow button, once the user is logged in,
 * sends a follow or unfollow through FollowHelper. On success followShop sets the item's follow
 * state and calls notifyItemChanged, so setData redraws the button; on error only a toast is
 * shown.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.model.RecommendShopsDto;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.UserAvatarView;
import com.torbenia.wwdz.view.base.shop.ShopLevelView;
import com.torbenia.wwdz.view.base.shop.ShopTagView;

/**
 * Holds only the fragment used for avatar loads; follow state lives on each RecommendShopsDto and
 * changes only in followShop.
 */
public class RecommendShopsItemChildAdapter extends BaseRecyclerArrayAdapter<RecommendShopsDto> {
    private final Fragment fragment;

    public RecommendShopsItemChildAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendShopsViewHolder(parent);
    }

    //推荐店铺
    private class RecommendShopsViewHolder extends BaseRViewHolder<RecommendShopsDto> {
        private final ViewGroup rootLayout = $(R.id.root_layout);
        private final FrameLayout liveLayout = $(R.id.live_layout);
        private final UserAvatarView avatarView = $(R.id.avatar_view);
        private final LinearLayout liveBadgeLayout = $(R.id.live_badge_layout);
        private final ImageView liveIcon = $(R.id.live_icon);
        private final TextView shopNameText = $(R.id.shop_name_text);
        private final ShopLevelView levelView = $(R.id.shop_vip_text);
        private final ShopTagView fansTagView = $(R.id.members_text);
        private final ShopTagView tagView = $(R.id.shop_date_text);
        private final TextView followButton = $(R.id.follow_button);

        RecommendShopsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_living_recommend_shops);
        }

        @Override
        public void setData(RecommendShopsDto item) {
            super.setData(item);
            try {
                avatarView.setRadius(ViewUtil.dpToPx(2));
                avatarView.setShowMask(true);
                avatarView.setUrl(item.getLogo());
                avatarView.load(fragment);
                // Only a live flag of 1 shows the badge and makes liveLayout clickable. Any other
                // value hides the badge, clears the icon image and removes the listener, so a
                // recycled card cannot open the previous shop's room.
                if (item.getLiveingFlag() == 1) {
                    liveBadgeLayout.setVisibility(View.VISIBLE);
                    // The live icon is loaded as a GIF through the context rather than the
                    // fragment, and cleared through the context as well.
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.ic_living_playing);
                    builder.asGif();
                    ImageLoader.load(builder.build(), liveIcon);
                    liveLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickFilter.isQuickClick()) {
                                CommonUtil.openLiveRoom(getContext(), item.getRoomId());
                            }
                        }
                    });
                } else {
                    liveBadgeLayout.setVisibility(View.GONE);
                    ImageLoader.clearImage(getContext(), liveIcon);
                    liveLayout.setOnClickListener(null);
                }
                shopNameText.setText(item.getShopName());
                levelView.setLevel(item.getShopLevel());
                fansTagView.setTagWithResId(item.getShopFansCount(), R.drawable.ic_follow_shop_fan_small);
                // Only the first tag is shown. An empty tag list hides the tag view.
                if (ValueUtils.isNotEmptyCollection(item.getTags())) {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setTagWithUrl(item.getTags().get(0).getName(), item.getTags().get(0).getIcon());
                } else {
                    tagView.setVisibility(View.GONE);
                }
                // The button look follows isFollow. A followed shop gets the followed text, the
                // unfollow background and start drawable resource 0. Otherwise the button gets the
                // follow text, the follow background and the add icon.
                if (item.isFollow()) {
                    followButton.setText("已关注");
                    followButton.setTextColor(Color.parseColor("#CBCCCE"));
                    followButton.setBackground(ViewUtil.getDrawableById(R.drawable.bg_follow_shop_unfollow));
                    ViewUtil.setStartDrawableRes(followButton, 0);
                } else {
                    followButton.setText("关注");
                    followButton.setTextColor(Color.parseColor("#FFFFFF"));
                    followButton.setBackground(ViewUtil.getDrawableById(R.drawable.bg_follow_shop_follow));
                    ViewUtil.setStartDrawableRes(followButton, R.drawable.ic_follow_shop_add);
                }
                // Tapping the card opens the shop web page built from the shop id; an empty id
                // makes the tap do nothing.
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        if (!ClickFilter.isQuickClick()) {
                            if (!TextUtils.isEmpty(item.getShopId())) {
                                WWDZRouterJump.toWebH5(
                                        getContext(), WebUrls.getShopUrl(item.getShopId(), 1));
                            }
                        }
                    }
                });
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        if (!ClickFilter.isQuickClick()) {
                            // When checkLogin returns false, the tap ends here and no request is
                            // sent.
                            if (!AccountUtil.checkLogin()) {
                                return;
                            }
                            // getLayoutPosition is read at tap time, and that position is the one
                            // rebound once the request succeeds.
                            followShop(item, getLayoutPosition());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The request asks for the opposite of the item's state at tap time: isFollow false sends true
     * (follow), and true sends false (unfollow). The item changes only after success, so the
     * button keeps its old look while the request runs.
     */
    private void followShop(RecommendShopsDto item, int position) {
        boolean targetFollow = !item.isFollow();
        FollowHelper.followOrUnfollow(
                getContext(),
                targetFollow,
                item.getShopId(),
                "RECOMMEND_SHOP_CARD",
                new FollowHelper.FollowCallback() {
                    @Override
                    public void onSuccess(Object... data) {
                        // targetFollow is the state this request asked for. true means a follow
                        // just succeeded.
                        if (targetFollow) {
                            ToastUtil.showToastMessage("关注成功");
                        } else {
                            ToastUtil.showToastMessage("已取消关注");
                        }
                        // Set to the requested state, so repeated answers agree with the server.
                        // The row is then rebound to show the new button.
                        item.setFollow(targetFollow);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the message from FollowHelper is shown, and the item and
                        // button stay as they were, so the next tap asks for the same change
                        // again.
                        ToastUtil.showToastMessage(message);
                    }
                });
    }
}
