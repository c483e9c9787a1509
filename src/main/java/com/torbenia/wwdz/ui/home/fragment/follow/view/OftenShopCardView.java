package com.torbenia.wwdz.ui.home.fragment.follow.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.ui.home.fragment.follow.adapter.OftenShopsItemChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowOftenShopsDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Header card of the follow page: a horizontal row of the often-visited shops (module types 13
 * and 17), the same tiles as the feed's often-shops row.
 */
public class OftenShopCardView extends RecyclerView {
    private OftenShopsItemChildAdapter shopsAdapter;

    public OftenShopCardView(Context context) {
        this(context, null);
    }

    public OftenShopCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OftenShopCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setNestedScrollingEnabled(false);
    }

    /**
     * Shows the card's shops, or hides the card when it has none. tabType goes to the tiles'
     * "more" footer, which is added for 10 or more shops. The adapter is made on the first bind,
     * with that bind's fragment.
     */
    public void bindShopList(DataListBean card, int tabType, Fragment fragment) {
        List<FollowOftenShopsDto> shops = card.getModuleDtoObject();
        if (shops == null || shops.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        if (shopsAdapter == null) {
            shopsAdapter = new OftenShopsItemChildAdapter(getContext(), fragment);
            setAdapter(shopsAdapter);
        }
        shopsAdapter.setTabIndex(tabType);
        // A copy, so the footer stays out of the module's own list.
        List<FollowOftenShopsDto> items = new ArrayList<>(shops);
        if (shops.size() >= 10) {
            items.add(FollowOftenShopsDto.createFooterDto());
        }
        shopsAdapter.clear();
        shopsAdapter.addAll(items);
        setVisibility(VISIBLE);
    }
}
