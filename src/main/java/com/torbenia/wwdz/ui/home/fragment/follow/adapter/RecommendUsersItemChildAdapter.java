/*
 * Binds a list of RecommendUsersDto entries (the list DataListBean parses for card type 12) to
 * cards that show an avatar, an optional certification badge, a name, a description and a follow
 * button. setData draws each card from its dto and attaches the click handlers. The follow button
 * calls toggleFollow, which sends a follow or unfollow request through FollowHelper. On success it
 * restyles the button and flips the dto's followed flag, so a later bind draws the new state.
 * Tapping the card body opens a web page chosen by the user's role.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.model.RecommendUsersDto;
import com.torbenia.wwdz.ui.home.net.FollowHelper;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.UserAvatarView;

/**
 * Rows are always created as RecommendUserViewHolder; the context goes to the base adapter through
 * the constructor.
 */
public class RecommendUsersItemChildAdapter extends BaseRecyclerArrayAdapter<RecommendUsersDto> {

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendUserViewHolder(parent);
    }

    /**
     * Looks up the card's views once when the holder is created, so setData and the click handlers
     * only restyle them.
     */
    private class RecommendUserViewHolder extends BaseRViewHolder<RecommendUsersDto> {
        private final FrameLayout container;
        private final UserAvatarView avatarView;
        private final ImageView certIcon;
        private final TextView nameText;
        private final TextView descText;
        private final TextView followButton;

        RecommendUserViewHolder(ViewGroup parent) {
            // Inflates the row layout by its raw resource id; every $ lookup below must find its
            // id in that layout.
            super(parent, 2131493663);
            container = $(R.id.fl_main);
            avatarView = $(R.id.usav);
            certIcon = $(R.id.iv_cert);
            nameText = $(R.id.tv_name);
            descText = $(R.id.tv_desc);
            followButton = $(R.id.tv_follow);
        }

        /**
         * Asks for the opposite of the dto's current followed flag. On success the button is
         * restyled from the flag as it is when the response arrives, and then the flag is flipped.
         */
        private void toggleFollow(RecommendUsersDto data, int position){
            boolean isFollowed=data.isFollowed();
            FollowHelper.followOrUnfollow(getContext(), !isFollowed, data.getUserId(), "RECOMMEND_TALENT_CARD", new FollowHelper.FollowCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    // Still unfollowed here means a follow request succeeded, so the button gets
                    // the followed style and start drawable resource 0, matching the followed
                    // branch of setData.
                    if (!data.isFollowed()) {
                        ToastUtil.showToastMessage("关注成功");
                        followButton.setText("已关注");
                        followButton.setTextColor(Color.parseColor("#CBCCCE"));
                        followButton.setBackground(ViewUtil.getDrawableById(2131231037));
                        ViewUtil.setStartDrawableRes(followButton, 0);

                    }else {
                        ToastUtil.showToastMessage("已取消关注");
                        followButton.setText("关注");
                        followButton.setTextColor(Color.parseColor("#FFFFFF"));
                        followButton.setBackground(ViewUtil.getDrawableById(2131231043));
                        ViewUtil.setStartDrawableRes(followButton, 2131624041);

                    }
                    // The flip must come after restyling, because both branches above read the old
                    // value.
                    data.setFollowed(!data.isFollowed());
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.showToastMessage(msg);
                }
            });
        }

        @Override
        public void setData(RecommendUsersDto data) {
            super.setData(data);

            // Any exception while binding is printed and swallowed, which can leave the card only
            // partly bound.
            try {
                // 头像
                avatarView.circle(true);
                avatarView.setShowMask(true);
                avatarView.setUrl(data.getAvatar());
                avatarView.load(getContext());

                // 认证图标
                String certificationIcon = data.getCertificationIcon();
                // An empty or null icon url hides the badge and clears its tag.
                if (!TextUtils.isEmpty(certificationIcon)) {
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), certificationIcon);
                    builder.clearPlaceholderAndError();
                    // The url is stored in a tag keyed by the view id before the load starts. A
                    // late result from an earlier bind of this recycled holder can then be
                    // recognised and dropped.
                    certIcon.setTag(R.id.iv_cert, certificationIcon);
                    ImageLoader.loadTarget(builder.build(), new SimpleTarget<BitmapDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
                            // The tag now holds a different url, or null, so this bitmap belongs
                            // to an older bind and is ignored.
                            if (!certificationIcon.equals(certIcon.getTag(R.id.iv_cert))) {
                                return;
                            }
                            int imageWidth = resource.getIntrinsicWidth();
                            int imageHeight = resource.getIntrinsicHeight();
                            ViewGroup.LayoutParams layoutParams = certIcon.getLayoutParams();
                            // Height is fixed at 13dp and width follows the bitmap's aspect ratio
                            // in integer math. Example: a 60x20 bitmap with 13dp as 39 px gives 60
                            // * 39 / 20 = 117 px wide.
                            layoutParams.height = ViewUtil.dpToPx(13.0F);
                            layoutParams.width = imageWidth * ViewUtil.dpToPx(13.0F) / imageHeight;
                            certIcon.setLayoutParams(layoutParams);
                            certIcon.setImageDrawable(resource);
                        }
                    });
                    // The badge is made visible as soon as the load starts, before the bitmap
                    // arrives.
                    certIcon.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the tag makes any load still pending from an earlier bind fail the
                    // url check in onResourceReady.
                    certIcon.setTag(R.id.iv_cert, null);
                    certIcon.setVisibility(View.GONE);
                }

                // 名称
                nameText.setText(data.getUnick());

                // 描述
                descText.setText(data.getDescription());

                // 关注按钮
                boolean followed = data.isFollowed();
                // Uses the same two styles as toggleFollow's success branches; keep both places in
                // step when changing colours, text or drawables.
                if (followed) {
                    followButton.setText("已关注");
                    followButton.setTextColor(Color.parseColor("#CBCCCE"));
                    followButton.setBackground(ViewUtil.getDrawableById(2131231037));
                    ViewUtil.setStartDrawableRes(followButton, 0);
                } else {
                    followButton.setText("关注");
                    followButton.setTextColor(Color.parseColor("#FFFFFF"));
                    followButton.setBackground(ViewUtil.getDrawableById(2131231043));
                    ViewUtil.setStartDrawableRes(followButton, 2131624041);

                }

                // 设置点击事件
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Repeated taps within ClickFilter's window are dropped.
                            if (ClickFilter.isQuickClick()) {
                                return;
                            }
                            int role = data.getRole();
                            // Role 1 opens the community page and role 3 the appraiser page, both
                            // by user id. Role 2 opens the shop page by shop id with tab 1. Any
                            // other role opens nothing.
                            switch (role) {
                                case 1:
                                    WWDZRouterJump.toWebH5(getContext(), WebUrls.getCommunityCenterUrl(data.getUserId()));
                                    break;
                                case 2:
                                    WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrlWithTab(data.getShopId(), 1, true));
                                    break;
                                case 3:
                                    WWDZRouterJump.toWebH5(getContext(), WebUrls.getAppraiserUrl(data.getUserId()));
                                    break;
                            }
                            if (followed){
                                extraMap.put("selleruserid",data.getShopId());
                                extraMap.remove("selleruserid");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The quick-click filter runs before the login check, so a dropped tap
                        // never prompts a login.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }

                        // When checkLogin returns false nothing is sent and the button keeps its
                        // state.
                        if (!AccountUtil.checkLogin()) {
                            return;
                        }
                        // Passes the dto from this bind, so the flag being flipped is the one
                        // setData used to style the button.
                        toggleFollow(data, getLayoutPosition());
                        if (followed) {
                            extraMap.put("selleruserid", data.getShopId());
                            extraMap.remove("selleruserid");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public RecommendUsersItemChildAdapter(Context context) {
        super(context);
    }
}
