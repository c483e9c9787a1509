/*
 * Renders RankData.Rank entries as ranking rows: a rank badge image or number, shop avatar, room
 * name, theme, an optional coloured tag and a formatted heat score. sceneType decides whether a
 * next-hour heat column is shown and how much right padding the score gets; setSceneType does not
 * notify, so a change only affects later binds. Row clicks go to an optional OnRankClickListener.
 * While attached to a RecyclerView the adapter is registered with the tracking API, and
 * getItemData exposes each rank to it.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.RankData;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

public class HourHotRankInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IRecyclerViewAdapter {
    /**
     * Set only by setData and held by reference; null means zero rows.
     */
    private List<RankData.Rank> ranks;
    OnRankClickListener listener;
    /**
     * Scene code: 9001 shows the next-hour heat column, any other value removes it.
     */
    int sceneType;

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setListener(OnRankClickListener listener) {
        this.listener = listener;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    @Override
    public int getItemCount() {
        return ranks == null ? 0 : ranks.size();
    }

    @Override
    public Object getItemData(int position) {
        // Returns null for a negative or out-of-range position or a null list, rather than
        // throwing.
        if (position < 0 || ranks == null || ranks.size() <= position) {
            return null;
        }
        return ranks.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        rankViewHolder.bind(ranks.get(position));
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HourHotRankInfoAdapter.RankViewHolder(ViewUtils.inflate(parent, 2131494048));
    }


    /**
     * Replaces the whole list and rebinds every row.
     */
    public void setData(List<RankData.Rank> ranks) {
        this.ranks = ranks;
        notifyDataSetChanged();
    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rank)
        ImageView ivRank;
        @BindView(R.id.tv_rank_num)
        TextView tvRankNum;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_room_name)
        TextView tvRoomName;
        @BindView(R.id.tv_room_tips)
        TextView tvRoomTips;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_hot_num)
        TextView tvHotNum;
        @BindView(R.id.tv_next_hour_hot)
        TextView tvRightTips;
        @BindView(R.id.root)
        View root;
        private final Drawable.ConstantState defaultTagBackground;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Drawable tagBackground = tvTag.getBackground();
            // The inflated tag background is kept as a ConstantState. A row with no tag colour
            // then gets a fresh copy through newDrawable, replacing any solid colour an earlier
            // bind set on this recycled view.
            defaultTagBackground = tagBackground == null ? null : tagBackground.getConstantState();
        }


        public void bind(RankData.Rank rank) {
            if (rank == null) return;
            // A rank image takes precedence; otherwise the numeric ranking is shown as text.
            if (!TextUtils.isEmpty(rank.getRankImg())) {
                ViewUtils.setVisible(ivRank, true);
                ViewUtils.setVisible(tvRankNum, false);
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(ivRank.getContext(), rank.getRankImg());
                requestBuilder.setPlaceholderRes(2131232201);
                requestBuilder.setErrorRes(2131624474);
                ImageLoader.load(requestBuilder.build(), ivRank);
            } else {
                ViewUtils.setVisible(ivRank, false);
                ViewUtils.setVisible(tvRankNum, true);
                // Concatenating with an empty string hands setText text rather than a number.
                tvRankNum.setText(rank.getRanking() + "");
            }
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(ivHead.getContext(), rank.getShopImg());
            // The head image loads with no placeholder and no animation, and uses its own error
            // drawable.
            requestBuilder.clearPlaceholderRes();
            requestBuilder.setDontAnimate(true);
            requestBuilder.setErrorRes(2131232203);
            ImageLoader.load(requestBuilder.build(), ivHead);
            tvRoomName.setText(rank.getRoomName());
            tvRoomTips.setText(rank.getLiveTheme());
            if (!TextUtils.isEmpty(rank.getRoomTagDesc())) {
                ViewUtils.setVisible(tvTag, true);
                tvTag.setText(rank.getRoomTagDesc());
                if (!TextUtils.isEmpty(rank.getRoomTagDescColor())) {
                    // The colour must be a string Color.parseColor accepts, such as #RRGGBB or
                    // #AARRGGBB; a malformed value throws IllegalArgumentException.
                    tvTag.setBackgroundColor(Color.parseColor(rank.getRoomTagDescColor()));
                } else {
                    tvTag.setBackground(defaultTagBackground == null ? null : defaultTagBackground.newDrawable(tvTag.getResources()));
                }
            } else {
                ViewUtils.setVisible(tvTag, false);
            }
            // The score is parsed to an int with ValueUtils.parseIntSafe, then formatted by
            // ValueUtils.formatCount for display.
            tvHotNum.setText(ValueUtils.formatCount(ValueUtils.parseIntSafe(rank.getScore())));

            // Outside scene 9001 the right column is GONE and the score gets 14dp right padding.
            // In scene 9001 the score gets 32dp to leave room for the column, which turns
            // INVISIBLE when the rank has no next-hour text, so the rows stay aligned.
            if (sceneType != 9001) {
                tvHotNum.setPadding(0, 0, CommonUtil.dp2px(14), 0);
                tvRightTips.setVisibility(View.GONE);
            } else {
                tvHotNum.setPadding(0, 0, CommonUtil.dp2px(32), 0);
                if (!TextUtils.isEmpty(rank.getNextHourHeatStr())) {
                    tvRightTips.setText(rank.getNextHourHeatStr());
                    tvRightTips.setVisibility(View.VISIBLE);
                } else {
                    tvRightTips.setVisibility(View.INVISIBLE);
                }
            }
            // Each bind replaces the click listener, so a click reports the rank this row
            // currently shows.
            root.setOnClickListener(v -> onRankClicked(rank, v));
        }

        private void onRankClicked(RankData.Rank rank, View view) {
            // Clicks are dropped when no listener is set.
            if (listener != null) {
                listener.onRankClick(rank);
            }
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registers this adapter and RecyclerView pair with the tracker;
        // onDetachedFromRecyclerView removes the same pair again.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public interface OnRankClickListener {
        void onRankClick(RankData.Rank rank);
    }
}
