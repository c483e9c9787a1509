package com.torbenia.wwdz.ui.home.fragment.follow.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.ui.home.fragment.follow.adapter.RecommendLivesItemChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowLivingDto;

import java.util.List;

/**
 * Header card of the follow page: a horizontal row of the followed live rooms (module type 4),
 * the same tiles as the feed's live row.
 */
public class FollowLiveCardView extends RecyclerView {
    private RecommendLivesItemChildAdapter liveAdapter;

    public FollowLiveCardView(Context context) {
        this(context, null);
    }

    public FollowLiveCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowLiveCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setNestedScrollingEnabled(false);
    }

    /**
     * Shows the card's live rooms, or hides the card when it has none; tabType is not needed by
     * these tiles. The adapter is made on the first bind, with that bind's fragment.
     */
    public void bindLiveList(DataListBean card, int tabType, Fragment fragment) {
        List<FollowLivingDto> lives = card.getModuleDtoObject();
        if (lives == null || lives.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        if (liveAdapter == null) {
            liveAdapter = new RecommendLivesItemChildAdapter(getContext(), fragment);
            setAdapter(liveAdapter);
        }
        liveAdapter.clear();
        liveAdapter.addAll(lives);
        setVisibility(VISIBLE);
    }
}
