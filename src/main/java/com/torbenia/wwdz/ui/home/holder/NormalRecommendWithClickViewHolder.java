/*
 * Shows a goods model's list of recommendations by category id as a two-column grid nested in a
 * feed row. The constructor wires the grid and adapter once, and setData replaces the items on
 * each bind.
 */
package com.torbenia.wwdz.ui.home.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeRecommendWithClickAdapter;

public class NormalRecommendWithClickViewHolder extends BaseRViewHolder<GoodsDetailModel> {

    RecyclerView recyclerView;
    HomeRecommendWithClickAdapter adapter;

    public NormalRecommendWithClickViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_recycler_view);
        // If this setup fails, the exception is only printed, adapter stays null and every later
        // setData ends in its catch.
        try {
            recyclerView = $(R.id.rv_container);
            adapter = new HomeRecommendWithClickAdapter();
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setData(GoodsDetailModel data) {
        super.setData(data);
        // A null model also ends in the catch, leaving the previous items on screen.
        try {
            adapter.setItems(data.getRecommendByCidModelList());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
