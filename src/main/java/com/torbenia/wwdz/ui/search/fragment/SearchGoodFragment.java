/*
 * Lists goods found for a key, ordered by a sort header whose selection sets orderType and reloads
 * through refreshIfLoaded. Type, order and key come from the arguments, read in onViewCreated;
 * initView sets up the header, a HomeAdapter as listAdapter and a scroll listener, then marks the
 * fragment ready. loadData posts key, order, type and page to the goods search URL and passes the
 * body to ListResultHandler. Playback lives in the HomeAdapter, which is a lifecycle observer;
 * refreshes and onDestroy stop it.
 */
package com.torbenia.wwdz.ui.search.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.adapter.HomeAdapter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.ui.home.listener.LiveOnscrollListener;
import com.torbenia.wwdz.ui.search.activity.SearchGoodsActivity;
import com.torbenia.wwdz.ui.search.model.SortLabelItemModel;
import com.torbenia.wwdz.ui.search.view.SortHeaderView;
import com.torbenia.wwdz.util.ListResultHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Goods search results with a sort header. It uses the same lazy first load as the content tab,
 * but pages by listPageIndex only, with no cursor.
 */
public class SearchGoodFragment extends BaseListFragment {
    /**
     * Passed with a per-method number to each PatchProxy.proxy check; when a check reports
     * support, the method returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.shv_sort_label)
    SortHeaderView shvSortLabel;
    /**
     * Set when the first lazy load starts; refreshIfLoaded reloads only when it is true, and
     * onDestroy clears it.
     */
    protected boolean hasRequested = false;
    /**
     * Set at the end of initView, so a visible hint cannot load before the adapter exists.
     */
    private boolean isReady = false;

    /**
     * Read from cid_key, then replaced by the activity's input on each lazy load or
     * refreshIfLoaded when the activity is a SearchKeyProvider.
     */
    private String searchKey;
    private int type;
    /**
     * Sent as orderType; replaced by the parsed label id whenever the user picks a sort.
     */
    private int orderType;

    /**
     * Packs the three values under type, order_type and cid_key for onViewCreated to read.
     */
    public static SearchGoodFragment newInstance(int type, int orderType, String cidKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(orderType), cidKey}, null, changeQuickRedirect, true, 11194, new Class[]{int.class, int.class, String.class}, SearchGoodFragment.class);
        if (result.isSupported) {
            return (SearchGoodFragment) result.result;
        }
        SearchGoodFragment fragment = new SearchGoodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("order_type", orderType);
        bundle.putString("cid_key", cidKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11195, new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, type and orderType stay 0 and the key stays null.
        if (getArguments() != null) {
            searchKey = getArguments().getString("cid_key");
            type = getArguments().getInt("type");
            orderType = getArguments().getInt("order_type");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11196, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        shvSortLabel.setVisibility(View.VISIBLE);
        // Type 0 gives the header data set 1; any other type gives set 0.
        if (type == 0) {
            shvSortLabel.setData(1);
        }else {
            shvSortLabel.setData(0);
        }

        shvSortLabel.setListener(new SortHeaderView.SortListener() {
            @Override
            public void onSortSelected(int position, SortLabelItemModel model) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), model}, this, changeQuickRedirect, false, 11204, new Class[]{int.class, SortLabelItemModel.class}, void.class).isSupported) {
                    return;
                }
                // Before the first load, refreshIfLoaded does nothing, and the lazy load later
                // uses the new order.
                orderType = ValueUtils.parseIntSafe(model.getLabelId());
                refreshIfLoaded();
            }

            @Override
            public void onFilterClick() {
                // This page has no filter panel.
            }
        });

        initRecyclerView(rootView, true,
                RecyclerViewEnum.STAG.getType(), 2);
        // listAdapter is the base class field, so the base list code and ListResultHandler work on
        // this HomeAdapter.
        listAdapter = new HomeAdapter(getContext(), this);
        ((HomeAdapter) listAdapter).setPendingPlay(true);
        ((HomeAdapter) listAdapter).setPageType(0);
        getLifecycle().addObserver((HomeAdapter)listAdapter);
        recyclerView.setAdapter(listAdapter);

        LiveOnscrollListener listener = new LiveOnscrollListener((HomeAdapter) listAdapter);
        listener.setListener(new LiveOnscrollListener.ScrollCallback() {
            @Override
            public void onLargeScroll() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11205, new Class[0], void.class).isSupported) {
                    return;
                }

                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }

                // Hides the keyboard only in SearchGoodsActivity and only while it is showing.
                if (getActivity() instanceof SearchGoodsActivity && KeyboardUtils.isSoftInputVisible(getActivity())) {
                    ((SearchGoodsActivity) getActivity()).hideKeyBord();
                }
            }
        });
        recyclerView.addOnScrollListener(listener);

        isReady = true;
        refreshIfVisible();
    }

    /**
     * Loads once, and only when visible, ready and not yet requested, replacing the key with the
     * activity's current input first.
     */
    private void refreshIfVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11197, new Class[0], void.class).isSupported) {
            return;
        }
        if (getUserVisibleHint() && isReady && !hasRequested) {
            if (getActivity() instanceof SearchKeyProvider) {
                searchKey = ((SearchKeyProvider) getActivity()).getInputShopSearchKey();
            }
            onRefresh();
            hasRequested = true;
        } else {
            boolean b = hasRequested;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11198, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // This only triggers the lazy load; playback is left to the listAdapter and the scroll
        // listener.
        if (isVisibleToUser) {
            // 当前可见时重刷
            refreshIfVisible();
        }
    }

    /**
     * Reloads with the current key and order; the sort header calls it.
     */
    public void refreshIfLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11199, new Class[0], void.class).isSupported) {
            return;
        }
        if (hasRequested) {
            if (getActivity() instanceof SearchKeyProvider) {
                searchKey = ((SearchKeyProvider) getActivity()).getInputShopSearchKey();
            }
            onRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }


    public void loadData(final boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11200, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        try {
            // Initial capacity 5 matches the five parameters put below.
            Map<String, Object> params = new HashMap<>(5);
            params.put("orderType", orderType);
            params.put("key", searchKey);
            params.put("pageIndex", listPageIndex);
            params.put("pageSize", listPageSize);
            params.put("type", type);
            HttpClient.getInstance()
                    .request(ApiUrls.SEARCH_GOODS, params, new ResponseCallback<ResponseData<ListData<GoodsDetailModel>>>() {
                        @Override
                        public void onSuccess(Response<ResponseData<ListData<GoodsDetailModel>>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11206, new Class[]{Response.class}, void.class).isSupported) {
                                return;
                            }
                            // A null body is ignored: the list does not change and no error is
                            // shown.
                            if (response.body() != null) {
                                // A refresh stops current playback and marks the new list for
                                // pending play with a delay of 1 * 1000, i.e. 1000.
                                if (refresh && listAdapter != null) {
                                    ((HomeAdapter)listAdapter).stopPlaying();
                                    ((HomeAdapter)listAdapter).setPendingPlay(true);
                                    ((HomeAdapter)listAdapter).setPlayDelay(1 * 1000);
                                }
                                ListResultHandler.getInstance().applyListResultSimple(refresh, response.body(),
                                        emptyView,
                                        listAdapter,
                                        listPageSize);
                            }
                        }


                        @Override
                        public void onError(Response response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11207, new Class[]{Response.class}, void.class).isSupported) {
                                return;
                            }
                            if (emptyView != null) {
                                // The exception's message is shown as is, with no fallback text.
                                emptyView.showError(response.getException().getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11201, new Class[0], void.class).isSupported) {
            return;
        }
        super.onRefresh();
        loadData(true);
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11202, new Class[0], void.class).isSupported) {
            return;
        }
        super.onMoreShow();
        // refresh false skips the playback reset in onSuccess.
        loadData(false);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11203, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        // Playback stops after the base onDestroy; the flags are reset here rather than when the
        // view goes away.
        if (listAdapter != null) {
            ((HomeAdapter)listAdapter).stopPlaying();
        }
        hasRequested = false;
        isReady = false;
    }
}
