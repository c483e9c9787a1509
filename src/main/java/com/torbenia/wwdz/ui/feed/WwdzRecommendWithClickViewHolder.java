/*
 * Shows a recommendation card as a two-column grid. The constructor creates one
 * HomeRecommendWithClickAdapter and attaches it to the RecyclerView. Each setData then replaces
 * the adapter's items with the recommend-by-cid list of a GoodsDetailModel detail and refreshes
 * the grid.
 */
package com.torbenia.wwdz.ui.feed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeRecommendWithClickAdapter;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;

/**
 * 推荐卡片 类型
 */
public class WwdzRecommendWithClickViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {

    private HomeRecommendWithClickAdapter adapter;

    public WwdzRecommendWithClickViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_recommend_with_click);
        RecyclerView recyclerView = $(R.id.rv);
        adapter = new HomeRecommendWithClickAdapter();
        // Span count 2 fills rows left to right; for example, five items make three rows, and the
        // last row holds one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel model) {
        super.setData(model);
        try {
            // Other detail types leave the adapter's previous items in place. A null model throws
            // on getDetail inside the try, and the exception is printed.
            if (model.getDetail() instanceof GoodsDetailModel) {
                GoodsDetailModel detailModel = (GoodsDetailModel) model.getDetail();
                adapter.setItems(detailModel.getRecommendByCidModelList());
                // A full refresh: every cell is rebound, because the whole list is swapped and no
                // finer change is reported.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
