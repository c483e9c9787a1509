/*
 * Binds the recommend-for-user list from a feed card's GoodsDetailModel detail into a vertical
 * nested list. The constructor attaches the layout manager and adapter to rv_container once, and
 * setData replaces the adapter's items on each bind.
 */
package com.torbenia.wwdz.ui.home.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeRecommendByUserAdapter;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;

public class WwdzNormalRecommendForUserViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {

    private HomeRecommendByUserAdapter adapter;

    public WwdzNormalRecommendForUserViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_recommend_for_user);
        RecyclerView recyclerView = $(R.id.rv_container);
        adapter = new HomeRecommendByUserAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel data) {
        super.setData(data);
        try {
            // When the detail is not a GoodsDetailModel or its list is null, the adapter keeps the
            // items it already had; a null card is caught and printed.
            if (data.getDetail() instanceof GoodsDetailModel && ((GoodsDetailModel) data.getDetail()) != null && ((GoodsDetailModel) data.getDetail()).getRecommendForUserModelList() != null) {
                adapter.setItems(((GoodsDetailModel) data.getDetail()).getRecommendForUserModelList());
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
