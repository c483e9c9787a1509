/*
 * Binds FollowLivingDto items into live-room cells. Each cell has a blurred cover, a live tag
 * built from the live flag and watch count, and the live theme as its title, and a tap routes to
 * the user's live room. The adapter-wide sourceFlag, set through setSourceFlag, decides the
 * sourceType parameter sent with every tap.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowLivingDto;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.living.LiveTagBean;
import com.torbenia.wwdz.view.base.living.LiveTagView;

import java.util.Map;

public class RecommendLivesItemChildAdapter extends BaseRecyclerArrayAdapter<FollowLivingDto> {
    private final Fragment fragment;
    /**
     * Shared by all cells and read when a cell is tapped, not when it is bound, so changing it
     * applies to later taps without a rebind.
     */
    private boolean sourceFlag = false;

    public RecommendLivesItemChildAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendLivesViewHolder(parent);
    }

    public void setCompact(boolean compact) {
    }

    //推荐直播
    private class RecommendLivesViewHolder extends BaseRViewHolder<FollowLivingDto> {
        private final ViewGroup rootLayout = $(R.id.root_layout);
        private final ImageView coverImage = $(R.id.cover_image);
        private final LiveTagView liveTag = $(R.id.live_tag);
        private final TextView titleText = $(R.id.title_text);

        RecommendLivesViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_living_recommend_lives);
        }

        @Override
        public void setData(FollowLivingDto item) {
            super.setData(item);
            // Exceptions during binding are caught and printed, leaving any views set before the
            // failure with their new values.
            try {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(fragment, item.getLiveSmallPicture());
                builder.setPlaceholderRes(R.drawable.default_square_map);
                // The cover uses a 4 dp blur radius and skips the memory cache, with a default
                // square image as placeholder.
                builder.setBlurRadius(ViewUtil.dpToPx(4));
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), coverImage);
                // A new LiveTagBean is built on every bind, with fixed tag style 1000 and the big
                // circle background, so nothing carries over from the previous item.
                LiveTagBean bean = new LiveTagBean();
                bean.setTagStyle(1000);
                bean.setLiveStatus(item.getLiveFlag());
                bean.setWatchNumber(item.getWatchNum());
                bean.setLiveBgCircleBig(true);
                liveTag.setData(bean);
                titleText.setText(item.getLiveTheme());
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickFilter.isQuickClick()) {
                            //直播
                            Map<String, String> params = new ArrayMap<>();
                            // Route params are the room id, a fixed cateId of -24 and sourceType,
                            // which is 2 when sourceFlag is true and an empty string otherwise.
                            params.put("roomId", item.getRoomId());
                            params.put("cateId", "-24");
                            params.put("sourceType", sourceFlag ? "2" : "");
                            LiveRouteHelper.routeToUserRoom(getContext(), params);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSourceFlag(boolean sourceFlag) {
        this.sourceFlag = sourceFlag;
    }
}
