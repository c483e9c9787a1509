/*
 * Shows a ranked list of live rooms in a RecyclerView, one row layout per RankData.Rank. setData
 * swaps in the list and redraws everything, and each RankViewHolder then fills its image, number,
 * background, name, theme, score and tag views from one rank. rankType is read only while a row
 * binds, so it should be set before setData for the score suffix to match. Taps on a row go to the
 * listener from setOnRankClickListener. While attached, the adapter registers itself with the
 * tracker's RecyclerView manager and exposes its rows through getItemData, which
 * IRecyclerViewAdapter requires.
 */
package com.torbenia.wwdz.ui.live.adapter;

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
import com.torbenia.wwdz.util.NumberFormatUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.util.List;

public class NewLiveGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements IRecyclerViewAdapter {

    /**
     * Null until setData runs. setData stores the caller's list as is, so later edits to it reach
     * the screen only after another notify.
     */
    private List<RankData.Rank> rankList;
    private int rankType;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    OnRankClickListener rankClickListener2;

    public void setOnRankClickListener(OnRankClickListener rankClickListener) {
        this.rankClickListener2 = rankClickListener;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the view stays empty before setData.
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public Object getItemData(int position) {
        // For a non-negative position this gives null when there is no list or the position is
        // past the end. For example, with 3 ranks, position 3 gives null and position 1 gives the
        // second rank.
        return (position >= 0 && (rankList == null || rankList.size() <= position)) ? null : rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankViewHolder rankViewHolder = (RankViewHolder) holder;
        // The cast holds because onCreateViewHolder only ever creates RankViewHolder.
        rankViewHolder.bind(rankList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses this one row layout, since getItemViewType keeps the default.
        View view = ViewUtils.inflate(parent, 2131493785);
        return new RankViewHolder(view);
    }

    public void setData(List<RankData.Rank> ranks) {
        this.rankList = ranks;
        // Redraws all rows; there is no diffing, so each call rebinds every visible holder.
        this.notifyDataSetChanged();
    }

    public interface OnRankClickListener {
        void onRankClick(RankData.Rank rank);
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
        WwdzCommonTagView tvTag;

        @BindView(R.id.tv_hot_num)
        TextView tvHotNum;

        @BindView(R.id.root)
        View root;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Typefaces and bold paint are set once per holder here rather than on every bind, and
            // recycled holders keep them.
            tvRankNum.setTypeface(ViewUtil.getBrownRegularTypeface());
            tvRoomName.getPaint().setFakeBoldText(true);
            tvHotNum.setTypeface(ViewUtil.getBrownRegularTypeface());
            tvHotNum.getPaint().setFakeBoldText(true);
        }

        /**
         * Hands the rank that was bound to this row to the listener, if one is set.
         */
        private void notifyRankClicked(RankData.Rank rank, View view) {
            if (rankClickListener2 != null) {
                rankClickListener2.onRankClick(rank);
            }
        }

        public void bind(RankData.Rank rank) {
            // A null rank returns before any view is touched.
            if (rank == null) {
                return;
            }

            // A non-empty rank image URL replaces the numeric rank. The two views are toggled in
            // pairs so that a recycled row never shows both.
            if (!TextUtils.isEmpty(rank.getRankImg())) {
                ViewUtils.setVisible(ivRank, true);
                ViewUtils.setVisible(tvRankNum, false);
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(ivRank.getContext(),rank.getRankImg());
                builder.setPlaceholderRes(2131232201);
                builder.setErrorRes(2131624474);
                ImageLoader.load(builder.build(),ivRank);
            } else {
                ViewUtils.setVisible(ivRank, false);
                ViewUtils.setVisible(tvRankNum, true);
                // Concatenating with an empty string turns the int into text, so ranking 7 shows
                // "7".
                tvRankNum.setText(rank.getRanking() + "");
            }

            // Ranks 1, 2 and 3 each get their own background, and every rank above 3 shares one.
            // For example, ranking 5 takes the shared resource, while 0 or a negative value clears
            // the background.
            if (rank.getRanking() == 1) {
                root.setBackgroundResource(2131232925);
            } else if (rank.getRanking() == 2) {
                root.setBackgroundResource(2131232926);

            } else if (rank.getRanking() == 3) {
                root.setBackgroundResource(2131232927);
            } else if (rank.getRanking() > 3) {
                root.setBackgroundResource(2131232928);
            } else {
                // The background is cleared on purpose, because otherwise a recycled holder would
                // keep the top-rank background it had before.
                root.setBackground(null);
            }

            // The shop avatar loads with no placeholder and no animation and falls back to its own
            // error image.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(ivHead.getContext(),rank.getShopImg());
            builder.clearPlaceholderRes();
            builder.setDontAnimate(true);
            builder.setErrorRes(2131232203);
            ImageLoader.load(builder.build(),ivHead);

            tvRoomName.setText(rank.getRoomName());
            tvRoomTips.setText(rank.getLiveTheme());
            // A rankType of 2 labels the score "人气". Any other value, including the default 0,
            // labels it "热度".
            String tips = rankType != 2 ? "热度" : "人气";
            // The score string is parsed with parseLongSafe, then compacted by formatCount, and
            // the suffix goes last.
            tvHotNum.setText(NumberFormatUtil.formatCount(ValueUtils.parseLongSafe(rank.getScore())) + tips);
            // Each bind sets a fresh listener that captures this rank, so a recycled row reports
            // the rank it now shows.
            root.setOnClickListener(v -> {
                notifyRankClicked(rank, v);
            });

            WwdzCommonTagView.CommonTagModel roomTag = rank.getRoomTag();
            // A missing tag uses GONE rather than INVISIBLE, so the row takes no room for it and a
            // recycled row drops any older tag.
            if (roomTag != null) {
                tvTag.setData(roomTag);
                tvTag.setVisibility(View.VISIBLE);
            } else {
                tvTag.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Registration with the tracker runs on attach and is undone in
        // onDetachedFromRecyclerView, so the adapter is tied to at most the view it is attached
        // to.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Mirrors the bind made in onAttachedToRecyclerView for the same RecyclerView.
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
