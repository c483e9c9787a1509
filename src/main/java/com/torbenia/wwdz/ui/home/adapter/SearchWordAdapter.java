/*
 * Shows suggested search words as full-width, single-line, centred TextViews built in code, and
 * passes a tapped word to the hosting screen. updateWords replaces the whole list and redraws it.
 * getItemData exposes items by position to the tracking library, which is bound to this adapter
 * while it is attached to a RecyclerView and unbound when it is detached.
 */
package com.torbenia.wwdz.ui.home.adapter;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.search.fragment.SearchKeyCallback;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchWordAdapter extends RecyclerView.Adapter<SearchWordAdapter.SearchWordViewHolder> implements IRecyclerViewAdapter {

    /**
     * The adapter's own list: updateWords copies entries into it, so later changes to the caller's
     * list are not seen here.
     */
    private final List<GoodsDetailModel.WordsModel> words = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull SearchWordViewHolder holder, int position) {
        holder.textView.setText(words.get(position).getWord());
        holder.textView.setOnClickListener(v -> onWordClicked(holder, position, v));
    }

    private void onWordClicked(@NonNull SearchWordViewHolder holder, int position, View v) {
        // Only a host context that implements SearchKeyCallback receives the word; with any other
        // host the tap does nothing.
        if (holder.itemView.getContext() instanceof SearchKeyCallback) {
            ((SearchKeyCallback) holder.itemView.getContext()).appendSearchWord(words.get(position).getWord());
        }
    }

    @NonNull
    @Override
    public SearchWordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // The row is 36dp high, and with the 8dp top margin set below, each row takes 44dp of
        // vertical space.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(parent.getContext(), 36.0F));
        layoutParams.topMargin = ViewUtil.dpToPx(8.0F);
        textView.setBackgroundResource(2131232826);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14.0F);
        textView.setSingleLine(true);
        textView.setTextColor(ViewUtil.getColorById(2131099965));
        textView.setLayoutParams(layoutParams);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return new SearchWordViewHolder(textView);
    }

    /**
     * An empty list clears every row; a null list makes addAll throw after the old words are
     * already cleared.
     */
    public void updateWords(List<GoodsDetailModel.WordsModel> words) {
        this.words.clear();
        this.words.addAll(words);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public Object getItemData(int position) {
        // Out-of-range positions such as -1 or words.size() return null instead of throwing.
        if (position < 0 || position >= words.size()) {
            return null;
        }
        return words.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Paired with the unbind in onDetachedFromRecyclerView, so the tracker is registered only
        // while the adapter is attached.
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public static class SearchWordViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        SearchWordViewHolder(@NonNull View itemView) {
            super(itemView);
            // This cast holds because onCreateViewHolder always passes a TextView as the item
            // view.
            textView = (TextView) itemView;
        }
    }
}
