/*
 * Binds the list of videos for one group into two-column grid cells inside a group row of
 * LeftFootAdapte. setVideos copies the given list into the adapter's own list and redraws
 * everything. Each cell shows a blurred cover, the room name, the place, the theme, a live-state
 * view and optional tips. A tap on the card opens either the live room or its preview, depending
 * on the video's live flag. The adapter registers itself with the tracker's recycler-view manager
 * while attached, and getItemData hands the tracker the item at a position.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.LeftFootVideoResponse;
import com.torbenia.wwdz.ui.live.view.SmallLiveStateStyleView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class LeftFootVideoAdapter extends RecyclerView.Adapter implements IRecyclerViewAdapter {

    /**
     * Stays null until the first setVideos call; getItemCount reports 0 in that state.
     */
    private List<LeftFootVideoResponse.VideoData> videoList;
    private final Context context;

    public LeftFootVideoAdapter(Context context) {
        this.context = context;
    }

    private LeftFootVideoResponse.VideoData getVideoAt(int position) {
        // Returns null when the list is null or empty, or the position is past the end; bind
        // treats null as nothing to show.
        if (videoList != null && videoList.size() > 0 && position < videoList.size()) {
            return videoList.get(position);
        }
        return null;
    }

    public void setVideos(List<LeftFootVideoResponse.VideoData> newVideos) {
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        // The list is cleared and refilled from the caller's list, so later changes to the
        // caller's list do not show here. A null argument makes addAll throw.
        videoList.clear();
        videoList.addAll(newVideos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public Object getItemData(int position) {
        // Both ends are checked here, so the tracker gets null rather than an exception for any
        // position out of range.
        if (videoList != null && position >= 0 && position < videoList.size()) {
            return videoList.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a VideoViewHolder; there is a
        // single view type.
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the layout_ width and height attributes of its
        // root are not applied. RecyclerView supplies default layout params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.i_leftfoot_video, null);
        return new VideoViewHolder(view);
    }


    public void setShowTimeline(boolean isShow) {
        // No-op.
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Binding on attach and unbinding on detach keep the tracker registration matched to the
        // lists this adapter is actually in.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    private class VideoViewHolder extends RecyclerView.ViewHolder {
        private final CardView cardView;
        private final ImageView coverImage;
        private final TextView nameText;
        private final TextView contentText;
        private final TextView placeText;
        private final SmallLiveStateStyleView stateView;
        private final TextView tipsText;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_coverview);
            coverImage = itemView.findViewById(R.id.iv_image);
            nameText = itemView.findViewById(R.id.tv_name);
            contentText = itemView.findViewById(R.id.tv_content);
            placeText = itemView.findViewById(R.id.tv_place);
            stateView = itemView.findViewById(R.id.ss_state);
            tipsText = itemView.findViewById(R.id.tv_tips);
        }

        private void jumpToRoom(LeftFootVideoResponse.VideoData data, View v) {
            // Quick repeat taps are dropped. Flag 1 opens the full live room and flag 2 opens the
            // preview screen; any other flag does nothing.
            if (!ClickFilter.isFastClick()) {
                if (data.getLiveFlag() == 1) {
                    // The room and category ids are passed as strings; the remaining arguments are
                    // fixed values.
                    CommonUtil.openLiveRoomFull(context, String.valueOf(data.getRoomId()), "", 0, data.getCateId()+"", "", "", "", "",
                            "0", false);
                } else if (data.getLiveFlag() == 2) {
                    WWDZRouterJump.toLivePreview(context, String.valueOf(data.getRoomId()), 9002);
                }
            }
        }

        public void bind(int position) {
            LeftFootVideoResponse.VideoData videoData = getVideoAt(position);
            // On a null item the holder keeps whatever a previous bind put into its views.
            if (videoData == null) {
                return;
            }
            ImageLoader.RequestBuilder roomCoverBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, videoData.getRoomImage());
            // The cover skips the memory cache and is blurred with a radius of 6 dp converted to
            // pixels.
            roomCoverBuilder.setSkipMemoryCache(true);
            roomCoverBuilder.setBlurRadius(CommonUtil.dp2px(6.0F));
            ImageLoader.load(roomCoverBuilder.build(), coverImage);

            nameText.setText(videoData.getRoomName());
            placeText.setText(videoData.getSourcePlace());
            contentText.setText(videoData.getLiveTheme());
            stateView.bindStatus(videoData.getLiveFlag(), videoData.getFansNum(), videoData.getViewNum(), false);
            // The listener is replaced on every bind, so a recycled card always opens the item it
            // currently shows.
            cardView.setOnClickListener(v -> jumpToRoom(videoData, v));
            String tips = videoData.getTips();
            // Both branches set visibility because holders are reused. Null or empty tips hide the
            // view; anything else shows it.
            if (TextUtils.isEmpty(tips)) {
                tipsText.setVisibility(View.GONE);
            } else {
                tipsText.setText(tips);
                tipsText.setVisibility(View.VISIBLE);
            }
        }
    }

}
