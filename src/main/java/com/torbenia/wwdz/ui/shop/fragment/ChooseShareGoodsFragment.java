/*
 * Lists, in a paged view with refresh and load-more, the goods the current shop can share, for one
 * type passed in as an argument. initView reads the type, builds the adapter and starts the first
 * load if the tab is already visible; otherwise setUserVisibleHint starts it the first time the
 * tab becomes visible, and hasLoaded keeps that to once. Refresh and load-more both go through
 * loadShareGoods, which sends shop id, page index, page size and type. A refresh also posts the
 * counts of the two kinds of goods on the event bus.
 */
package com.torbenia.wwdz.ui.shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.shop.activity.ChooseShareGoodsActivity;
import com.torbenia.wwdz.ui.shop.adapter.ChooseShareGoodsAdapter;
import com.torbenia.wwdz.ui.shop.model.ShareGoodsCountMessage;
import com.torbenia.wwdz.ui.shop.model.ShareShopItem;
import com.torbenia.wwdz.ui.shop.model.ShopShareGoods;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择分享商品列表，Tab中的分享商品
 * 其中商品分为拍品和非拍品
 *
 */
public class ChooseShareGoodsFragment extends BaseListFragment implements RecyclerArrayAdapter.OnMoreListener {
    private ChooseShareGoodsAdapter adapter;
    /**
     * Read from the key_type argument; sent with every request and handed to the adapter.
     */
    private int type;

    // 是否初始化加载
    private boolean hasLoaded = false;

    /**
     * 加载分享商品 (拍品， 非拍品)
     *
     * @param isRefresh 是否为刷新（第一页）
     */
    private void loadShareGoods(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", AccountUtil.getInstance().getShopId2());
        // Page index and size are kept by BaseListFragment; onRefresh and onMoreShow call their
        // super versions before this, so any page change those make is already in place.
        map.put("pageIndex", listPageIndex);
        map.put("pageSize", listPageSize);
        map.put("type", type);

        WwdzNet.getInstance().createService(ReportTypeService.class).queryShareShopItemList(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<ShopShareGoods>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<ShopShareGoods> baseResponse) {
                        // A failed first page shows the error view; a failed later page only
                        // toasts the server message, if any, so the items already listed stay. The
                        // catch also absorbs the exception thrown when getActivity() returns null
                        // after the fragment is detached.
                        try {
                            if (isRefresh) {
                                showError(getActivity().getResources().getString(R.string.string_net_error_2));
                            } else {
                                if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getMessage())) {
                                    ToastUtil.showToastMessage(baseResponse.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ShopShareGoods> response) {
                        showContent();
                        ShopShareGoods shareGoods = response.getData();
                        // If the data or its inner list object is null, nothing changes beyond
                        // showContent().
                        if (shareGoods != null) {
                            // Counts are posted only on refresh, for example 3 auction items and 5
                            // others become ShareGoodsCountMessage(3, 5) under a fixed event code.
                            if (isRefresh) {
                                // 拍品数量
                                int auctionItemCount = shareGoods.getAuctionItemCount();
                                // 非拍品数量
                                int normalItemCount = shareGoods.getNormalItemCount();
                                EventMessage<ShareGoodsCountMessage> eventMessage =
                                        new EventMessage<>(8026);
                                eventMessage.setData(new ShareGoodsCountMessage(auctionItemCount, normalItemCount));
                                EventBusUtils.postEvent(eventMessage);
                            }

                            ShopShareGoods.ShareShopData shareShopItemList = shareGoods.getShareShopItemList();
                            if (shareShopItemList != null) {
                                List<ShareShopItem> shareShopItemModelList = shareShopItemList.getDataList();
                                if (shareShopItemModelList != null && shareShopItemModelList.size() > 0) {
                                    // Clearing only once a non-empty first page has arrived keeps
                                    // the old items on screen until their replacements are ready.
                                    if (isRefresh) {
                                        adapter.clear();
                                    }
                                    adapter.addAll(shareShopItemModelList);
                                } else {
                                    // An empty first page shows the empty view; an empty later
                                    // page stops further load-more.
                                    if (isRefresh) {
                                        showEmpty(R.string.string_net_error_2);
                                    } else {
                                        adapter.stopMore();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The type goes into the arguments under key_type so it is restored with the fragment and read
     * back in initView.
     */
    public static ChooseShareGoodsFragment newInstance(int type) {
        ChooseShareGoodsFragment fragment = new ChooseShareGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_share_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("key_type");
        }

        initRecyclerView(getRootView(), true, 2);
        // The cast means this fragment must be hosted by ChooseShareGoodsActivity.
        adapter = new ChooseShareGoodsAdapter((ChooseShareGoodsActivity) getActivity(), this, type);
        recyclerView.setAdapter(adapter);

        // Covers a tab that was already visible before its views existed; setUserVisibleHint
        // covers the rest.
        if (getUserVisibleHint() && !hasLoaded) {
            onRefresh();
            hasLoaded = true;
        }
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        loadShareGoods(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadShareGoods(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter != null shows initView has run; a hint that arrives earlier leaves the first
        // load to initView.
        if (isVisibleToUser && !hasLoaded && adapter != null) {
            onRefresh();
            hasLoaded = true;
        }
    }

}
