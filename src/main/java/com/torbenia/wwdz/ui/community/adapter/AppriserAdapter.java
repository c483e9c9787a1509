/*
 * Shows a list of DoPushModel entries as rows, using the liveing flag to pick what each row shows
 * and where a tap goes. Flag 1 shows a live tag with an animated GIF and opens the live room. Flag
 * 2 shows an upcoming block with a start time and opens the live preview. Any other value shows
 * only a divider and opens the appraiser's web page. The list comes in through setData and is read
 * by position both when binding rows and in getItemData. getItemData belongs to
 * IRecyclerViewAdapter, and the adapter is bound to the tracker's RecyclerView manager only while
 * it is attached.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.WwdzDateUtils;

import java.util.Date;
import java.util.List;

public class AppriserAdapter extends RecyclerView.Adapter<AppriserAdapter.AppriserViewHolder> implements IRecyclerViewAdapter {

    private final Context context;
    /**
     * The caller's list is stored as given, not copied. It stays null until setData runs, and
     * getItemCount reports zero rows while it is null.
     */
    private List<DoPushModel> items;

    public AppriserAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is bound
     * again from the new list.
     */
    public void setData(@NonNull List<DoPushModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AppriserViewHolder holder, int position) {
        DoPushModel model = items.get(position);
        // A null entry returns early, so a recycled holder keeps the contents and click listener
        // from its previous row.
        if (model == null) {
            return;
        }
        String cardImage = model.getShareImg();
        if (!TextUtils.isEmpty(cardImage)) {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(context, cardImage);
            builder.setSkipMemoryCache(true);
            builder.setPlaceholderRes(2131232203);
            ImageLoader.load(builder.build(), holder.coverImage);
        } else {
            holder.coverImage.setImageDrawable(null);
        }

        // Exactly one of the three views is visible for any flag. For example, flag 1 shows only
        // liveTagGroup, flag 2 only upcomingGroup, and a flag of 0 only dividerView.
        int status = model.getLiveingFlag();
        ViewUtils.setVisible(holder.liveTagGroup, status == 1);
        ViewUtils.setVisible(holder.upcomingGroup, status == 2);
        ViewUtils.setVisible(holder.dividerView, status != 1 && status != 2);
        // Cleared on every bind, so a holder recycled from a live row does not keep its GIF when
        // the flag is no longer 1.
        holder.liveCoverImage.setImageDrawable(null);
        // For flag 2 the estimated time is read as seconds and multiplied by 1000 for Date. For
        // example, 1,700,000,000 becomes 1,700,000,000,000 ms.
        if (status == 1) {
            // live
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextRes(holder.liveCoverImage.getContext(), R.drawable.tip_live);
            builder.asGif();
            builder.setPlaceholderRes(2131232203);
            ImageLoader.load(builder.build(), holder.liveCoverImage);
        } else if (status == 2) {
            // upcoming
            holder.timeText.setText(WwdzDateUtils.formatMonthDayMinute(new Date(model.getEstimatedTime()  * 1000L)));
        }
        holder.titleText.setText(model.getAnchorTitle());
        // An empty nickname is written as "" on purpose, so a recycled row never keeps another
        // anchor's name.
        if (!TextUtils.isEmpty(model.getAnchorNick())) {
            holder.nickText.setText(model.getAnchorNick());
        } else {
            holder.nickText.setText("");
        }
        // Text is written only when a label exists. Any stale text left in the view stays hidden
        // by the visibility call that follows.
        if (!TextUtils.isEmpty(model.getLiveLabel())) {
            holder.labelText.setText(model.getLiveLabel());
        }
        ViewUtils.setVisible(holder.labelText, !TextUtils.isEmpty(model.getLiveLabel()));

        // The status and model of this bind are captured, and each rebind replaces the listener,
        // so a tap acts on the data currently shown.
        holder.itemView.setOnClickListener(v -> {
            handleItemClick(status, model, v);
        });
    }

    /**
     * Uses the same flag mapping as binding: 1 opens the room with its extra info, 2 opens the
     * preview, and anything else opens the appraiser page built from the user id.
     */
    private void handleItemClick(int status, DoPushModel model, View v) {
        if (status == 1) {
            CommonUtil.openLiveRoomWithExtra(context, model.getRoomId(), "", model.getExtraInfo());
        } else if (status == 2) {
            WWDZRouterJump.toLivePreview(context, model.getRoomId(), 9002);
        } else {
            String url = WebUrls.getAppraiserUrl(String.valueOf(model.getUserId()));
            WWDZRouterJump.toWebH5(context, url);
        }
    }

    @NonNull
    @Override
    public AppriserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself, while the parent
        // is still used for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_appraiser, parent, false);
        return new AppriserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItemData(int position) {
        // A position outside 0 to size-1 returns null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Paired with unBindRecyclerView in onDetachedFromRecyclerView, so the adapter is
        // registered with the tracker only while it is attached.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Looks up the row's child views once per inflation, so binding does no repeated findViewById
     * calls.
     */
    static class AppriserViewHolder extends RecyclerView.ViewHolder {

        private final ImageView coverImage;
        private final TextView nickText;
        private final TextView titleText;
        private final TextView labelText;
        private final ViewGroup liveTagGroup;
        private final ImageView liveCoverImage;
        private final ViewGroup upcomingGroup;
        private final TextView timeText;
        private final View dividerView;

        AppriserViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_anchor_avatar);
            nickText = itemView.findViewById(R.id.tv_nick_name);
            titleText = itemView.findViewById(R.id.tv_live_title);
            labelText = itemView.findViewById(R.id.tv_live_label);
            liveTagGroup = itemView.findViewById(R.id.layout_live);
            liveCoverImage = itemView.findViewById(R.id.iv_live_cover);
            upcomingGroup = itemView.findViewById(R.id.layout_upcoming_live);
            timeText = itemView.findViewById(R.id.tv_upcoming_time);
            dividerView = itemView.findViewById(R.id.divider);
        }
    }
}
