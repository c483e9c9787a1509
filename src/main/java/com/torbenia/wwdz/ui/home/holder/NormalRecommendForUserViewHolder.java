/*
 * Binds a goods model's recommend-for-user list into a vertical nested list inside one feed row.
 * The constructor inflates the row and attaches a vertical LinearLayoutManager and a
 * HomeRecommendByUserAdapter to rv_container. Each setData call then replaces the adapter's items
 * and redraws the whole nested list.
 */
package com.torbenia.wwdz.ui.home.holder;

import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeRecommendByUserAdapter;

public class NormalRecommendForUserViewHolder extends BaseRViewHolder<GoodsDetailModel> {

    RecyclerView recyclerView;
    HomeRecommendByUserAdapter adapter;

    public NormalRecommendForUserViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_recommend_for_user);
        recyclerView = $(R.id.rv_container);
        adapter = new HomeRecommendByUserAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(GoodsDetailModel data) {
        super.setData(data);
        // With a null model or list the adapter is emptied, so no items from a previous bind remain.
        if (data != null && data.getRecommendForUserModelList() != null) {
            adapter.setItems(data.getRecommendForUserModelList());
            // The whole list is replaced rather than diffed, so a full notifyDataSetChanged is
            // used.
            adapter.notifyDataSetChanged();
        } else {
            adapter.setItems(new ArrayList<>());
            adapter.notifyDataSetChanged();
        }
    }
}
