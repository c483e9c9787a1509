/*
 * Card holder that lists up to three shops vertically under a title and a "change" text. setData
 * takes the shop list from the DataListBean module object and renders it through showShops.
 * Tapping "change" calls loadShops, which fetches a fresh list from HomeFollowNetService and sends
 * it through the same capped showShops path. The adapter is the only shared state, and each render
 * fully replaces its contents.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.home.fragment.follow.HomeFollowNetService;
import com.torbenia.wwdz.ui.home.fragment.follow.adapter.RecommendShopsItemChildAdapter;
import com.torbenia.wwdz.ui.home.fragment.follow.model.DataListBean;
import com.torbenia.wwdz.ui.home.fragment.follow.model.RecommendShopsDto;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

/**
 * 关注 - 店铺
 */
public class RecommendShopsHolder extends BaseFollowHolder<DataListBean> {

    private TextView titleView;
    private TextView moreView;

    private RecyclerView shopRecycler;
    private RecommendShopsItemChildAdapter shopAdapter;

    /**
     * The Fragment is handed to the child adapter; lookup failures are caught, which leaves the
     * fields null.
     */
    public RecommendShopsHolder(Fragment context, ViewGroup parent) {
        super(parent, 2131493676);
        try {
            titleView = (TextView) $(R.id.tv_title);
            moreView = (TextView) $(2131301120);
            shopRecycler = (RecyclerView) $(2131300313);
            // Vertical list with nested scrolling off, so the outer list does all the scrolling
            // and this list shows its items in full.
            shopRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            shopRecycler.setNestedScrollingEnabled(false);
            shopRecycler.setFocusableInTouchMode(false);
            shopAdapter = new RecommendShopsItemChildAdapter(getContext(), context);
            shopRecycler.setAdapter(shopAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests another shop list. An error shows a toast. An empty or unsuccessful reply leaves
     * the current shops in place.
     */
    private void loadShops() {
        WwdzNet.getInstance().createService(HomeFollowNetService.class).getShopChangeList()
            .subscribe(new WwdzObserver<WwdzNetResponse<List<RecommendShopsDto>>>(getContext()) {
                @Override
                public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<RecommendShopsDto>> result) {
                    ToastUtil.showErrorToast(type, result);
                }

                @Override
                public void onSuccess(@NonNull WwdzNetResponse<List<RecommendShopsDto>> result) {
                    if (result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                        int size = result.getData().size();
                        // Example: a reply of four shops is cut to subList(0, 3); a reply of three
                        // or fewer is shown whole.
                        showShops(size > 3 ? result.getData().subList(0, 3) : result.getData());
                    }
                }
            });
    }

    private void showShops(List<RecommendShopsDto> items) {
        // Guards against a constructor failure that left the adapter unset.
        if (shopAdapter != null) {
            shopAdapter.clear();
            shopAdapter.addAll(items);
        }
    }

    @Override
    public void setData(DataListBean data) {
        super.setData(data);
        try {
            titleView.setTypeface(ViewUtil.getLocalSongtiTypeface());
            // A new listener replaces the old one on every bind, so a reused holder does not stack
            // handlers.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    loadShops();
                }
            });
            List<RecommendShopsDto> items = (List<RecommendShopsDto>) data.getModuleDtoObject();
            // Null module data clears the shops from the previous bind.
            if (items == null) {
                shopAdapter.clear();
                return;
            }
            int size = items.size();
            // Same cap of three as loadShops, so the first render and a reload show the same
            // number of rows.
            showShops(size > 3 ? items.subList(0, 3) : items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
