/*
 * Binds a DataListBean whose module object is a list of FollowOftenShopsDto into a horizontal list
 * of shops, built once in the constructor with the given fragment. On each bind, the style given
 * at construction is passed to the adapter as its tab index. Lists of ten or more shops get an
 * extra footer entry at the end.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.view.HorizontalRecyclerView;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.OftenShopsItemChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowOftenShopsDto;

import java.util.ArrayList;
import java.util.List;

public class FollowOftenShopsHolder extends BaseFollowHolder<DataListBean> {
    private HorizontalRecyclerView shopsRecyclerView;
    private OftenShopsItemChildAdapter shopsAdapter;
    private int style;

    public FollowOftenShopsHolder(Fragment f, ViewGroup parent, int style) {
        super(parent, R.layout.item_home_follow_often_shops);
        try {
            this.style = style;
            shopsRecyclerView = $(R.id.rv_shops);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            shopsRecyclerView.setLayoutManager(layoutManager);
            shopsRecyclerView.setNestedScrollingEnabled(false);
            shopsRecyclerView.setFocusableInTouchMode(false);
            shopsAdapter = new OftenShopsItemChildAdapter(getContext(), f);
            shopsRecyclerView.setAdapter(shopsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(DataListBean data) {
        super.setData(data);
        try {
            List<FollowOftenShopsDto> dtoList = (List<FollowOftenShopsDto>) data.getModuleDtoObject();
            // A null list empties the adapter, so a recycled holder shows no old shops.
            if (dtoList == null) {
                shopsAdapter.clear();
                return;
            }
            shopsAdapter.setTabIndex(style);
            // The footer goes on a copy, so the list held by the DataListBean does not grow again
            // on each rebind. With 12 shops the adapter gets 13 items, the last being the footer;
            // with 9 it gets 9.
            List<FollowOftenShopsDto> newList = new ArrayList<>(dtoList);
            if (dtoList.size() >= 10) {
                newList.add(FollowOftenShopsDto.createFooterDto());
            }

            shopsAdapter.clear();
            shopsAdapter.addAll(newList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
