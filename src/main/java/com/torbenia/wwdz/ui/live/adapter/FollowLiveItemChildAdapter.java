/*
 * Shows followed live rooms as tiles with the shop avatar, the room name and an animated badge
 * while the room is live. A tap opens the room through its routing scheme when one is present.
 * Otherwise it goes through LiveRouteHelper with the room id and a fixed category id. All binding
 * runs inside one try block, so an exception is printed and the tile stays partly bound rather
 * than crashing the list.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.LiveTabModel;
import com.torbenia.wwdz.ui.live.utils.LiveRouteHelper;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.UserAvatarView;

import java.util.Map;

public class FollowLiveItemChildAdapter extends BaseRecyclerArrayAdapter<LiveTabModel.LiveFollowBean.DataListFolow> {

    public FollowLiveItemChildAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<LiveTabModel.LiveFollowBean.DataListFolow> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(parent);
    }

    private static class ChildViewHolder extends BaseRViewHolder<LiveTabModel.LiveFollowBean.DataListFolow> {
        private final ViewGroup container;
        private final UserAvatarView avatarView;
        private final ImageView liveStatusIcon;
        private final TextView roomNameView;

        ChildViewHolder(ViewGroup parent) {
            super(parent, 2131493758);
            container = $(2131297704);
            avatarView = $(R.id.uav_status);
            liveStatusIcon = $(R.id.iv_gif);
            roomNameView = $(R.id.tv_follow_room_name);
        }

        @Override
        public void setData(LiveTabModel.LiveFollowBean.DataListFolow data) {
            super.setData(data);
            try {
                // Radius, mask and URL are all set on the avatar view before load is called with
                // the holder's context.
                avatarView.setRadius(ViewUtil.dpToPx(2.0F));
                avatarView.setShowMask(true);
                avatarView.setUrl(data.getShopImg());
                avatarView.load(getContext());
                roomNameView.setText(data.getRoomName());

                // Only a flag of exactly 1 shows the GIF. Any other value clears the image and
                // hides the view, so a tile recycled from a live room stops animating.
                if (data.getLiveingFlag() == 1) {
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextRes(getContext(), 2131232158);
                    requestBuilder.asGif();
                    ImageLoader.load(requestBuilder.build(), liveStatusIcon);
                    liveStatusIcon.setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.clearImage(getContext(), liveStatusIcon);
                    liveStatusIcon.setVisibility(View.GONE);
                }

                // A new listener is attached on each bind. It captures this row's data, so a
                // recycled tile opens the room it now shows.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ClickFilter judges too quick are ignored, so a room is not
                        // opened twice from a double tap.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }

                        // A non-empty routing string takes priority. The fallback builds a fresh
                        // map on each tap, with the room id and the category value "-17".
                        if (!TextUtils.isEmpty(data.getRouting())) {
                            SchemeUtil.openUrl(getContext(), data.getRouting());
                        } else {
                            Map<String, String> map = new ArrayMap<>();
                            map.put("roomId", data.getRoomId());
                            map.put("cateId", "-17");
                            LiveRouteHelper.routeToUserRoom(getContext(), map);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
