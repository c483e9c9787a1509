/*
 * Lists search suggestion words, colouring the first match of the current keyword within each
 * word. setKeyword only stores the keyword; the non-static SuggestViewHolder reads it from the
 * adapter at bind time, so it affects rows bound after the call. The adapter binds itself to the
 * tracker's RecyclerView manager while attached.
 */
package com.torbenia.wwdz.ui.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IRecyclerViewAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.search.model.SearchSuggestWord;

public class SearchSuggestAdapter extends RecyclerArrayAdapter<SearchSuggestWord>  implements IRecyclerViewAdapter {

    private String keyword = "";

    public SearchSuggestAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuggestViewHolder(parent);
    }

    /**
     * Visible rows are not rebound here; they keep their old highlight until the adapter refreshes
     * them.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Position is checked directly against the data list bounds; anything outside returns null.
     */
    @Override
    public Object getItemData(int position) {
        if (position >= 0 && position < getAllData().size()) {
            return getAllData().get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().bindRecyclerView(this, recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        TrackApi.get().getRecyclerViewManager().unBindRecyclerView(this, recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    class SuggestViewHolder extends BaseViewHolder<SearchSuggestWord> {

        private final TextView wordView;

        SuggestViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_suggest);
            wordView = $(R.id.tv_word);
        }

        @Override
        public void setData(SearchSuggestWord data) {
            super.setData(data);
            String value = data.getWord();
            // Only the first occurrence is coloured: for "tea cup tea" with keyword "tea",
            // characters 0 to 3 get the span and the second "tea" stays plain.
            if (value.contains(keyword)) {
                int start = value.indexOf(keyword);

                SpannableStringBuilder spannableString = new SpannableStringBuilder(value);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#CF142B"));
                spannableString.setSpan(span, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordView.setText(spannableString);
            } else {
                // Plain text is set on a miss, which also drops any span left from a previous bind
                // of this view.
                wordView.setText(value);
            }
        }
    }
}
