/*
 * Adapter that shows preset search words as single text rows. The list given to the constructor is
 * kept and, in replaceWords, refilled in place rather than swapped. Text colour comes from the
 * optional colour string if one is set, and otherwise from a colour resource.
 */
package com.torbenia.wwdz.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

public class PresetWordAdapter extends RecyclerView.Adapter<PresetWordAdapter.PreWordViewHolder> {
    private final Context context;
    private List<String> words;

    private String wordColor;
    public PresetWordAdapter(Context context, List<String> words) {
        this.context = context;
        // The list must be non-null and mutable, because getItemCount calls size and replaceWords
        // clears and refills it.
        this.words = words;
    }

    /**
     * Returns "" for a null list, an out-of-range position or an empty word; the catch absorbs the
     * index error.
     */
    public String getWord(int pos) {
        try {
            if (words != null && !ValueUtils.isEmptyText(words.get(pos))) {
                return words.get(pos);
            }
        } catch (Exception ignored) {

        }
        return "";
    }

    @Override
    public void onBindViewHolder(@NonNull PreWordViewHolder holder, int i) {
        try {
            // Text is set before colour, so if the colour string fails to parse, the word still
            // shows but keeps its previous colour.
            holder.preWord.setText(words.get(i));
            if (ValueUtils.isNotEmptyText(wordColor)) {
                // Color.parseColor throws on a malformed string; the catch below prints the error.
                holder.preWord.setTextColor(Color.parseColor(wordColor));
            } else {
                holder.preWord.setTextColor(context.getResources().getColor(R.color.color_00002E));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public PreWordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.desc_item_preset_word, parent, false);
        return new PreWordViewHolder(view);
    }

    /**
     * Applies from the next bind on; no refresh is triggered here.
     */
    public void setWordColor(String wordColor) {
        this.wordColor = wordColor;
    }

    /**
     * Passing the same list skips the copy but still refreshes; a different list must be non-null
     * for addAll.
     */
    public void replaceWords(List<String> items) {
        if (items != words) {
            words.clear();
            words.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    static class PreWordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_search)
        TextView preWord;

        public PreWordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
