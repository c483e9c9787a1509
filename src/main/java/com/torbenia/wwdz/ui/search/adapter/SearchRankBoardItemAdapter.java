/*
 * Renders one rank entry per row: shop level, name, an optional description, a rank icon loaded
 * through ImageLoader, and an avatar whose style follows the live flag. Tapping a row opens its
 * jump URL when it has one. Failing that, type 2 with a room id goes to a live page after a login
 * check. Type 1 with a shop id opens the shop web page. The type is the one SearchRankBoardAdapter
 * copies in from the board.
 */
package com.torbenia.wwdz.ui.search.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.view.LivingUserHead;
import com.torbenia.wwdz.ui.search.model.SearchRankBoard;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.view.base.shop.ShopLevelView;

public class SearchRankBoardItemAdapter extends BaseRecyclerArrayAdapter<SearchRankBoard.RanksInfo> {


    public SearchRankBoardItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankItemViewHolder(parent);
    }

    /**
     * Static, so the holder keeps no reference to its adapter.
     */
    static class RankItemViewHolder extends BaseViewHolder<SearchRankBoard.RanksInfo> {
        private final TextView titleView;
        private final TextView descriptionView;
        private final ImageView rankIconView;
        private final LivingUserHead avatarView;
        private final ShopLevelView levelView;


        public RankItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_rank_board_item);
            titleView = itemView.findViewById(R.id.rank_title);
            descriptionView = itemView.findViewById(R.id.rank_description);
            rankIconView = itemView.findViewById(R.id.rank_icon);
            avatarView = itemView.findViewById(R.id.rank_avatar);
            levelView = itemView.findViewById(R.id.rank_shop_level_view);
        }

        @Override
        public void setData(SearchRankBoard.RanksInfo rank) {
            super.setData(rank);
            if (rank == null)
                return;
            // Any exception while filling the views is printed and dropped. The click listener
            // below is still set.
            try {
                this.levelView.setLevel(rank.getLevel());
                titleView.setText(rank.getName());

                // A null or empty description hides the view with GONE, so it takes no space in
                // the row.
                if (TextUtils.isEmpty(rank.getDescription())) {
                    descriptionView.setVisibility(View.GONE);
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(rank.getDescription());
                }

                // The placeholder shows while the icon loads, and the error resource replaces it
                // if loading fails.
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), rank.getRankIcon());
                requestBuilder.setPlaceholderRes(R.drawable.live_default_image_10);
                requestBuilder.setErrorRes(2131624474);
                ImageLoader.load(requestBuilder.build(), rankIconView);

                // 1: live now, 2: upcoming live, otherwise plain avatar
                if (rank.getLiveingFlag() == 1) {
                    avatarView.showLiving(rank.getLogo());
                } else if (rank.getLiveingFlag() == 2) {
                    avatarView.showPreview(rank.getLogo());
                } else {
                    avatarView.showAvatarOnly(rank.getLogo());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rank == null)
                        return;
                    // A jump URL takes precedence; the type-based routes apply only when it is
                    // empty.
                    if (!TextUtils.isEmpty(rank.getJumpUrl())) {
                        SchemeUtil.openUrl(getContext(), rank.getJumpUrl());
                    } else if (rank.getType()== 2 && !TextUtils.isEmpty(rank.getRoomId())) {
                        // When the login check fails, the tap does nothing more.
                        if (!AccountUtil.checkLogin())
                            return;
                        // Flag 1 routes to the live pre-check page and flag 2 to the preview page,
                        // both with the room id in the bundle. Any other flag does nothing.
                        if (rank.getLiveingFlag() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("roomId", rank.getRoomId());
                            RouteUtils.route(getContext(), RouteUtils.getRouteURL("/live/preCheck"), bundle);
                        } else if (rank.getLiveingFlag() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString("roomId", rank.getRoomId());
                            RouteUtils.route(getContext(), RouteUtils.getRouteURL("/live_preview"), bundle);
                        }
                    } else if (rank.getType() == 1 && !TextUtils.isEmpty(rank.getShopId())) {
                        WWDZRouterJump.toWebH5(getContext(), WebUrls.getShopUrl(String.valueOf(rank.getShopId()), 1));
                    }
                }
            });
        }
    }

}
