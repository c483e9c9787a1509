/*
 * Shows a recommended-goods module: a titled three-column grid of at most three goods, and a more
 * button that swaps in a fresh batch from the network. setData titles the card, using a fixed
 * title when the entry has none, resets the adapter's timer with the entry title and shows the
 * entry's goods. Tapping more destroys the adapter and asks HomeFollowNetService for a new list,
 * choosing the request by the entry type, 5 or 18. A successful response replaces the grid's
 * contents, and a failure shows an error toast.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowNetService;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.RecommendGoodsItemChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.RecommendGoodsDto;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

public class RecommendGoodsHolder extends BaseFollowHolder<DataListBean> {

    private TextView titleView;
    private TextView moreView;
    private RecyclerView recyclerView;
    private RecommendGoodsItemChildAdapter goodsAdapter;

    public RecommendGoodsHolder(Fragment fragment, ViewGroup itemView) {
        super(itemView, R.layout.item_follow_recommend_goods);
        try {

            titleView = $(R.id.tv_title);
            moreView =  $(R.id.tv_more);
            recyclerView = $(R.id.rv_recommend_goods);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);

            goodsAdapter = new RecommendGoodsItemChildAdapter(getContext(), fragment);
            recyclerView.setAdapter(goodsAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the list for type 18 entries through getAuctionChangeList; the response's module
     * object is cast to a list of RecommendGoodsDto, and at most its first three go to the grid.
     * An unsuccessful response, a null body or an empty list leaves the grid unchanged.
     */
    private void fetchRecommendGoodsForType18() {
        WwdzNet.getInstance()
                .createService(HomeFollowNetService.class)
                .getAuctionChangeList()
                .subscribe(new WwdzObserver<WwdzNetResponse<DataListBean>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DataListBean> data) {
                        if (data.isSuccess() && data.getData() != null) {
                            List<RecommendGoodsDto> auctionGoods = (List<RecommendGoodsDto>)data.getData().getModuleDtoObject();
                            if (null != auctionGoods && auctionGoods.size() > 0) {
                                showRecommendGoods(auctionGoods.size() > 3 ? auctionGoods.subList(0, 3) : auctionGoods);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<DataListBean> error) {
                        ToastUtil.showErrorToast(wwdzNetErrorType, error);
                    }
                });
    }

    /**
     * Same flow as the type 18 request but through getItemChangeList; for example, a response with
     * 7 goods shows items 0 to 2.
     */
    private void fetchRecommendGoodsForType5() {
        WwdzNet.getInstance()
                .createService(HomeFollowNetService.class)
                .getItemChangeList()
                .subscribe(new WwdzObserver<WwdzNetResponse<DataListBean>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<DataListBean> data) {
                        if (data.isSuccess() && data.getData() != null) {
                            List<RecommendGoodsDto> itemGoods = (List<RecommendGoodsDto>)data.getData().getModuleDtoObject();
                             if (null != itemGoods && itemGoods.size() > 0) {
                                 showRecommendGoods(itemGoods.size() > 3 ? itemGoods.subList(0, 3) : itemGoods);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<DataListBean> error) {
                        ToastUtil.showErrorToast(wwdzNetErrorType, error);
                    }
                });
    }

    /**
     * Clears before adding so the new batch replaces the old one; does nothing if the adapter was
     * never created.
     */
    private void showRecommendGoods(List<RecommendGoodsDto> recommendGoodsDtoList) {
        if (goodsAdapter != null) {
            goodsAdapter.clear();
            goodsAdapter.addAll(recommendGoodsDtoList);
        }
    }

    /**
     * Calls onDestroy on the adapter; the more-click runs it before fetching a new batch.
     */
    public void destroyAdapter() {
        if (null != goodsAdapter) {
            goodsAdapter.onDestroy();
        }
    }

    @Override
    public void setData(DataListBean dataListBean) {
        super.setData(dataListBean);
        try {
            titleView.setTypeface(ViewUtil.getLocalSongtiTypeface());

            // Used when the entry's title is null or empty.
            String title = "截拍捡漏";
            if (!TextUtils.isEmpty(dataListBean.getTitle())) {
                title = dataListBean.getTitle();
            }
            titleView.setText(title);

            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // Any type other than 5 or 18 destroys the adapter but sends no request.
                    destroyAdapter();
                    if (dataListBean.getType() == 5) {
                        fetchRecommendGoodsForType5();
                    } else if (dataListBean.getType() == 18) {
                        fetchRecommendGoodsForType18();
                    }
                }
            });

            List<RecommendGoodsDto> recommendGoodsDtoList = (List<RecommendGoodsDto>) dataListBean.getModuleDtoObject();
            // With no goods list, the adapter keeps its items and its timer is not reset.
            if (recommendGoodsDtoList == null) {
                return;
            }
            // The entry title is passed to the adapter's timer reset before the goods are shown.
            goodsAdapter.onTimerReset(dataListBean.getTitle());
            // A list of 5 shows the first 3; a list of 3 or fewer is shown whole.
            showRecommendGoods(recommendGoodsDtoList.size() > 3 ? recommendGoodsDtoList.subList(0, 3) : recommendGoodsDtoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
