/*
 * Renders a titled block of recommended search words for a feed card, taken from the card's
 * GoodsDetailModel. setData shows the block only when the model has a recSearchWords entry, sets
 * the bold title and passes at most maxWordCount words to the SearchWordAdapter. Through
 * setCompactHeight, compactHeight makes adjustLayoutHeight pin the container to
 * WwdzFeedView.expandedCardHeight and may lower maxWordCount. A change to the word cap reaches the
 * list only at the next setData.
 */
package com.torbenia.wwdz.ui.home.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.SearchWordAdapter;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.WwdzFeedView;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public final class WwdzNormalGuessViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {


    private ConstraintLayout container;

    private final TextView titleView;

    private final RecyclerView wordsView;

    private final SearchWordAdapter wordAdapter;
    /**
     * 是否需要压缩高度，默认false
     */
    protected boolean compactHeight;
    /**
     * 最大词数
     */
    protected int maxWordCount = 5;

    public WwdzNormalGuessViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(parent, R.layout.wwdz_feed_words);
        container = $(R.id.container);
        titleView = $(R.id.titleView);
        wordsView = $(R.id.wordsView);

        wordsView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // The pool passed in lets several of these holders share recycled word rows.
        wordsView.setRecycledViewPool(recycledViewPool);

        wordAdapter = new SearchWordAdapter();
        wordsView.setAdapter(wordAdapter);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel data) {
        super.setData(data);
        try {
            // A detail of any other type changes nothing, so the visibility and words from a
            // previous bind stay.
            if (data.getDetail() instanceof GoodsDetailModel) {
                ViewUtils.setVisible(itemView, ((GoodsDetailModel) data.getDetail()).getRecSearchWords() != null);

                if (((GoodsDetailModel) data.getDetail()).getRecSearchWords() != null) {
                    // Runs on every bind, so the height and word cap follow the current
                    // compactHeight.
                    adjustLayoutHeight();
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setText(((GoodsDetailModel) data.getDetail()).getRecSearchWords().getTitle());
                    List<GoodsDetailModel.WordsModel> totalWords = ((GoodsDetailModel) data.getDetail()).getRecSearchWords().getWords();
                    List<GoodsDetailModel.WordsModel> finalWords = new ArrayList<>();
                    // The words are cut to at most maxWordCount. subList is a view backed by
                    // totalWords, not a copy, and a null word list throws and is only logged.
                    if (!totalWords.isEmpty()) {
                        finalWords = totalWords.subList(0, Math.min(totalWords.size(), maxWordCount));
                    }
                    wordAdapter.updateWords(finalWords);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCompactHeight(boolean compactHeight) {
        this.compactHeight = compactHeight;
        adjustLayoutHeight();
    }


    /**
     * 调整高度
     */
    protected void adjustLayoutHeight() {
        // Without compact mode the container keeps its layout height and the word cap stays as it
        // is.
        if (!compactHeight) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.height = (int) WwdzFeedView.expandedCardHeight;
        container.setLayoutParams(layoutParams);

        // 下面计算能容纳几行词
        double heightAtHand = (double) WwdzFeedView.expandedCardHeight - ViewUtil.dpToPx(58) - ViewUtil.dpToPx(12);
        if (heightAtHand < ViewUtil.dpToPx(180) + ViewUtil.dpToPx(32)) {
            maxWordCount = 4;
        }
    }
}
