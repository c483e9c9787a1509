/*
 * Feeds a horizontal strip of thumbnails from a list of image or video URLs, outlining the entry
 * at the current selection index. Videos show a blurred cover built from the video URL plus a play
 * icon sized to half the thumbnail. A tap reports a tracking event and, only when it lands on a
 * different index, passes that index to the selection callback. The owner is expected to move the
 * highlight through setSelection, which rebinds every row. In AbbreviationListView that callback
 * is the view's own setSelection, which in turn calls back into this adapter's setSelection.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.abbreviation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.MediaPickUtil;

import java.util.ArrayList;
import java.util.List;

public class AbbreviationAdapter extends RecyclerView.Adapter<AbbreviationAdapter.ViewHolder> {

    /**
     * Thumbnail side in pixels; it is applied once per holder when the holder is created, and the
     * outline frame gets 6dp of extra height.
     */
    private final float itemWH;

    /**
     * The constructor replaces this initial list with the caller's list object, so any change the
     * caller makes to that list shows up here.
     */
    private List<String> list = new ArrayList<>();
    private final Context context;
    private final int imageMargins = CommonUtil.dp2px(4);
    /**
     * Starts at 0, so the first entry is outlined before any setSelection call.
     */
    private int selection = 0;

    private final AbbreviationSelectedInterface selectedInterface;
    private String agentTraceInfo_;

    public AbbreviationAdapter(Context context, float itemWH, List<String> list, AbbreviationSelectedInterface selectedInterface) {
        this.itemWH = itemWH;
        this.context = context;
        this.list = list;
        this.selectedInterface = selectedInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(2131493578, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position == selection) {
            holder.item_abbreviation_selected.setBackground(context.getResources().getDrawable(2131231821));
        } else {
            holder.item_abbreviation_selected.setBackground(null);
        }
        // Holders are recycled, so both margins are reset first; otherwise a holder reused from
        // position 0 would keep its 10dp left margin at another position.
        holder.viewGroup.leftMargin = 0;
        holder.viewGroup.rightMargin = 0;
        // With a single entry, position 0 takes this branch, and the else-if means it gets only
        // the left margin, not the right one.
        if (position == 0) {
            holder.viewGroup.leftMargin = CommonUtil.dp2px(10);
        } else if (position == list.size() - 1) {
            holder.viewGroup.rightMargin = CommonUtil.dp2px(10);
        }
        holder.iv_item_live_play.setVisibility(isVideo(list.get(position)) ? View.VISIBLE : View.GONE);
        if (isVideo(list.get(position))) {
            // Both branches apply a 6dp blur and skip the memory cache; they differ only in
            // loading a derived cover URL for video paths.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, MediaPickUtil.buildVideoCoverUrl(list.get(position)));
            builder.setBlurRadius(CommonUtil.dp2px(6));
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), holder.iv_item_abbreviation_goods);
        } else {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, list.get(position));
            builder.setBlurRadius(CommonUtil.dp2px(6));
            builder.setSkipMemoryCache(true);
            ImageLoader.load(builder.build(), holder.iv_item_abbreviation_goods);
        }
        // The lambda captures the position bound here, and setSelection refreshes it because it
        // rebinds every row.
        holder.iv_item_abbreviation_goods.setOnClickListener(view -> {
            onItemClick(position, view);
        });
    }

    /**
     * Tracking runs inside try/catch so a reporting failure cannot block the selection change;
     * tapping the already selected entry reports but triggers nothing else.
     */
    private void onItemClick(int position, View view) {
        try {
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName("商品图片下面的小图");
            trackViewData.setImage(list.get(position));
            trackViewData.setAgentTraceInfo_(agentTraceInfo_);
            TrackUtil.get().report().uploadElementClick(view, trackViewData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (position != selection) {
            selectedInterface.onClickSelect(position);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an empty or missing list shows no rows.
        return list == null ? 0 : list.size();
    }

    @SuppressLint("NonConstantResourceId")
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(2131298211)
        ImageView iv_item_abbreviation_goods;
        @BindView(2131297687)
        FrameLayout item_abbreviation_selected;
        @BindView(2131298235)
        ImageView iv_item_live_play;
        @BindView(2131297719)
        FrameLayout item_fl_image;

        LinearLayout.LayoutParams viewGroup;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The casts assume the inflated layout puts the frame in a LinearLayout and the icon
            // and image in FrameLayouts. Other parents would throw ClassCastException.
            viewGroup = (LinearLayout.LayoutParams) item_abbreviation_selected.getLayoutParams();
            // The same params object is kept in viewGroup so onBindViewHolder can change its
            // margins later.
            viewGroup.width = (int) itemWH;
            viewGroup.height = (int) itemWH + CommonUtil.dp2px(6);
            item_abbreviation_selected.setLayoutParams(viewGroup);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_item_live_play.getLayoutParams();
            layoutParams.width = (int) (itemWH / 2f);
            layoutParams.height = (int) (itemWH / 2f);
            iv_item_live_play.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) item_fl_image.getLayoutParams();
            imageParams.setMargins(imageMargins, CommonUtil.dp2px(8), imageMargins, imageMargins + CommonUtil.dp2px(1));
            item_fl_image.setLayoutParams(imageParams);
        }
    }

    public boolean isVideo(String url) {
        return TransitionHelper.isVideoPath(url);

    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    /**
     * No bounds check is made; notifyDataSetChanged rebinds all rows so the old outline clears and
     * the new one appears.
     */
    public void setSelection(int selection) {
        this.selection = selection;
        this.notifyDataSetChanged();
    }
}
