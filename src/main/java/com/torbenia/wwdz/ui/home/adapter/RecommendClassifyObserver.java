/*
 * Network callback that wraps a received category list in a GoodsDetailModel of item type 999 and
 * inserts it into the home adapter. Type 999 is rendered by NormalRecommendWithClickViewHolder.
 * The insert goes just after the last recorded guess-item click. The adapter field must be set
 * before a response arrives.
 */
package com.torbenia.wwdz.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.HomeRecommendClassifyToUserModel;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

class RecommendClassifyObserver extends WwdzObserver<WwdzNetResponse<List<HomeRecommendClassifyToUserModel>>> {

    HomeNormalAdapter adapter;

    @Override
    public void onSuccess(@NonNull WwdzNetResponse<List<HomeRecommendClassifyToUserModel>> res) {
        GoodsDetailModel goodsDetailModel = new GoodsDetailModel();
        goodsDetailModel.setItemType(999);
        goodsDetailModel.setRecommendByCidModelList(res.getData());
        // A null or empty list inserts nothing and leaves recommendPosition as it was.
        if (goodsDetailModel.getRecommendByCidModelList() != null && !goodsDetailModel.getRecommendByCidModelList().isEmpty()) {
            // The index is recommendPosition + 1. Example: a click at 4 inserts at 5, directly
            // after it; with no recorded click (-1), the row goes to index 0.
            adapter.insert(goodsDetailModel, adapter.recommendPosition + 2 - 1);
            // Resetting to -1 marks the recorded click as used.
            adapter.recommendPosition = -1;
        }
    }

    @Override
    public void onFailure(WwdzNetErrorType errType, @Nullable WwdzNetResponse<List<HomeRecommendClassifyToUserModel>> response) {
        // Failures are ignored; no recommendation row is inserted.
    }

    protected RecommendClassifyObserver() {
        super(null);
    }

}
