/*
 * Binds the circle list beans of FollowPlayerCircleDto into cells that show a background image, a
 * title, the owner's avatar and name, and a followed count. Tapping a cell opens the bean's jump
 * URL as a web page. Each bind resets these views and replaces the click listener, because holders
 * are reused, and all image loads are tied to the given fragment.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowPlayerCircleDto;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.UserAvatarView;

/**
 * Holds only the fragment that scopes image and avatar loads; everything else comes from each
 * bound bean.
 */
public class PlayerCircleItemChildAdapter extends BaseRecyclerArrayAdapter<FollowPlayerCircleDto.FollowCircleListBean> {
    private final Fragment fragment;

    public PlayerCircleItemChildAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerCircleViewHolder(parent);
    }

    //玩家团
    private class PlayerCircleViewHolder extends BaseRViewHolder<FollowPlayerCircleDto.FollowCircleListBean> {
        private final FrameLayout rootLayout = $(R.id.root_layout);
        private final ImageView backgroundView = $(R.id.background_image);
        private final TextView titleText = $(R.id.title_text);
        private final UserAvatarView avatarView = $(R.id.avatar_view);
        private final TextView ownerNameText = $(R.id.owner_name_text);
        private final TextView followedNumText = $(R.id.followed_num_text);

        PlayerCircleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_living_player_circle);
        }

        @Override
        public void setData(FollowPlayerCircleDto.FollowCircleListBean item) {
            super.setData(item);
            // Exceptions during binding are caught and printed, so a malformed bean leaves its
            // cell partly bound instead of failing the list.
            try {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(fragment, item.getBgImage());
                // The placeholder stays visible until the background loads, and preload is turned
                // on for this request.
                builder.setPlaceholderRes(R.drawable.ic_follow_player_circle_bg);
                builder.setPreload(true);
                ImageLoader.load(builder.build(), backgroundView);
                titleText.setText(item.getTitle());
                // Radius and mask are set on every bind with the same values, so the avatar
                // styling does not depend on the holder's history.
                avatarView.setRadius(ViewUtil.dpToPx(2));
                avatarView.setShowMask(true);
                // The follow-circle content may be absent; the owner name is then cleared so the
                // recycled view does not keep the old value.
                if (item.getFollowCircleContent() != null) {
                    // A fixed image query suffix is appended to the avatar URL before the load is
                    // started through the fragment.
                    avatarView.setUrl(item.getFollowCircleContent().getAvatar() + "?imageView2/1/w/400/h/400");
                    avatarView.load(fragment);
                    ownerNameText.setText(item.getFollowCircleContent().getTitle());
                } else {
                    ownerNameText.setText("");
                }
                followedNumText.setText(item.getCircleFollowedNum());
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v1) {
                        // Quick repeated taps are dropped, and an empty jump URL leaves the tap
                        // without effect.
                        if (!ClickFilter.isQuickClick()) {
                            if (!TextUtils.isEmpty(item.getJumpUrl())) {
                                WWDZRouterJump.toWebH5(getContext(), item.getJumpUrl());
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
