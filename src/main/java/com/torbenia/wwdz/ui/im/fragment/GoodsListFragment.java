/*
 * Lists a shop's goods for picking in a chat: the user's own shop, or the chat session's seller
 * when isOther is set. Two adapters share one recycler view, goodsAdapter for browsing and
 * searchAdapter for keyword search. Tapping the search field swaps to the search adapter, and
 * savedListPageIndex keeps the browse page so cancel can restore it. loadGoods serves both modes
 * through onRefresh and onMoreShow, and tags each request with the mode it was sent in. A filter
 * pick changes orderType and reloads, and event code 1054 closes the parent SelectGoodsDialog.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;

import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.adapter.GoodsListAdapter;
import com.torbenia.wwdz.ui.im.dialog.SelectGoodsDialog;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.im.view.GoodsFilterTopView;
import com.torbenia.wwdz.uikit.model.GoodsListModel;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class GoodsListFragment extends BaseListFragment {
    private static final String PARAM_ITEM_TYPE = "param_item_type";
    private static final String PARAM_IS_OTHER = "param_is_other";

    @BindView(R.id.goods_filter_view)
    GoodsFilterTopView goodsFilterView;
    @BindView(R.id.cetSearch)
    ClearEditText cetSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    private GoodsListAdapter goodsAdapter;
    private GoodsListAdapter searchAdapter;
    private int itemType;
    /**
     * -1 means no orderByType is sent; initView and the filter set the other values.
     */
    private int orderType = -1;
    private boolean isOther;
    /**
     * True from the tap on the search field until cancel. It decides which adapter late replies
     * may touch and which mode owns the empty view.
     */
    private boolean searching = false;
    /**
     * Sent as title on every request, so it must be empty while browsing; cancel resets it.
     */
    private String searchKeyword = "";
    /**
     * Set whenever a filter pick changes orderType, and cleared only by cancel, which then reloads
     * the browse list.
     */
    private boolean orderChanged = false;
    /** Page index of the browse list, kept while searching. */
    private int savedListPageIndex;

    /**
     * The arguments carry the item type and whether to list the chat peer's goods; initView reads
     * them back.
     */
    public static GoodsListFragment newInstance(int itemType, boolean isOther) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_ITEM_TYPE, itemType);
        bundle.putBoolean(PARAM_IS_OTHER, isOther);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds one page request from the shared paging fields. refresh decides whether the target
     * adapter is cleared first.
     */
    private void loadGoods(boolean refresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", listPageIndex);
        params.put("pageSize", listPageSize);
        params.put("itemType", itemType);
        params.put("sellerId", isOther ? ChatManagerKit.getInstance().getSessionId() : AccountUtil.getInstance().getUserId2());
        params.put("title", searchKeyword);
        if (orderType != -1) params.put("orderByType", orderType);
        final boolean forSearch = searching;
        WwdzNet.getInstance().createService(IMApiService.class)
                .queryShopItemList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<GoodsListModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<GoodsListModel> response) {
                        onLoadFailure(refresh, forSearch, errorType, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<GoodsListModel> response) {
                        // A search reply that arrives after the search was cancelled is dropped.
                        if (forSearch && !searching) return;
                        if (response.getData() != null) {
                            // The empty view belongs to whichever mode is on screen, so it is
                            // hidden only when the reply's mode still matches. A browse reply that
                            // arrives during a search leaves the search placeholder alone.
                            if (forSearch == searching) emptyView.hide();
                            // The mode is taken when the request is sent, so a late reply still
                            // goes to the adapter it was made for.
                            if (forSearch) {
                                if (refresh) {
                                    searchAdapter.clear();
                                    if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                        emptyView.showEmpty("暂无相关商品哦~");
                                        return;
                                    }
                                }
                                searchAdapter.addAll(response.getData().getDataList());
                                // An empty page stops further paging, while a non-empty page
                                // leaves load-more active.
                                if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                    searchAdapter.stopMore();
                                }
                            } else {
                                if (refresh) {
                                    goodsAdapter.clear();
                                    if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                        // Checks searching again, because this browse reply may
                                        // arrive while the search list is on screen.
                                        if (!searching) emptyView.showEmpty("暂无可选商品哦~");
                                        return;
                                    }
                                }
                                goodsAdapter.addAll(response.getData().getDataList());
                                if (ValueUtils.isEmptyCollection(response.getData().getDataList())) {
                                    goodsAdapter.stopMore();
                                }
                            }
                        } else {
                            // A reply without data is handled as a failure, with a null error
                            // type.
                            onLoadFailure(refresh, forSearch, null, response);
                        }
                    }
                });
    }

    /**
     * On a refresh the error fills the list area. On a next-page load it is toasted and paging
     * stops, and the rows already loaded stay. forSearch is the mode the request was sent in.
     */
    private void onLoadFailure(boolean refresh, boolean forSearch, WwdzNetErrorType errorInfo, WwdzNetResponse<GoodsListModel> response){
        if (forSearch){
            if (refresh){
                // Shown only while search is still active, so a failed search reply after cancel
                // doesn't cover the browse list.
                if (searching) emptyView.showEmpty(ToastUtil.getErrorMessage(errorInfo, response));
            }else {
                ToastUtil.showErrorToast(errorInfo, response);
                searchAdapter.stopMore();
            }
        }else {
            if (refresh){
                if (!searching) emptyView.showEmpty(ToastUtil.getErrorMessage(errorInfo, response));
            }else {
                ToastUtil.showErrorToast(errorInfo, response);
                goodsAdapter.stopMore();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493476;
    }

    /**
     * Reloads whichever mode is showing with the new order. During a search the browse list is not
     * reloaded until cancel, and orderChanged records that it is due.
     */
    private void initFilter() {
        goodsFilterView.setFilterType(itemType);
        goodsFilterView.setSelectListener(new GoodsFilterTopView.OnFilterSelectListener() {
            @Override
            public void onFilterSelected(int type) {
                if (orderType != type) {
                    orderChanged = true;
                }
                orderType = type;
                onRefresh();
            }
        });
    }

    /**
     * Search is entered once per session: repeat taps return early, so savedListPageIndex is not
     * overwritten with the search list's page.
     */
    private void initSearch() {
        cetSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searching) return;
                searching = true;
                savedListPageIndex = listPageIndex;
                tvCancel.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(searchAdapter);
                // This placeholder stays until the first search reply with data hides it.
                emptyView.showEmpty("暂无相关商品哦~");
                InputMethodUtil.showKeyboard(cetSearch);
            }
        });
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, and returning true consumes it;
                // other actions fall through. The keyword is read when search is pressed, not
                // while the user types.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    emptyView.showLoading();
                    searchKeyword = EditTextUtil.getText(cetSearch);
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Default sort: item type 0 sends orderByType 8, type 3 sends 6, and other types send
        // none. Without arguments, itemType stays 0 and isOther false, but orderType stays -1.
        if (getArguments() != null) {
            itemType = getArguments().getInt(PARAM_ITEM_TYPE);
            isOther = getArguments().getBoolean(PARAM_IS_OTHER);
            // Default sort order depends on the item type
            if (itemType == 0) {
                orderType = 8;
            } else if (itemType == 3) {
                orderType = 6;
            } else {
                orderType = -1;
            }
        }
        initRecyclerView(getRootView(), true, 2);
        // Both adapters are built up front, so switching modes only swaps the recycler's adapter
        // and each adapter keeps its own rows.
        goodsAdapter = new GoodsListAdapter(getContext(), this);
        goodsAdapter.setNoMore(2131494543);
        searchAdapter = new GoodsListAdapter(getContext(), this);
        searchAdapter.setNoMore(2131494543);
        recyclerView.setAdapter(goodsAdapter);
        initSearch();
        initFilter();
        // The first load goes through onRefresh with searching false, so it fills goodsAdapter.
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Loads the next page for the current mode; super runs first, before loadGoods reads the
        // paging fields.
        loadGoods(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadGoods(true);
    }

    @OnClick({R.id.tvCancel})
    public void onViewClicked() {
        // Leaves search: clears the keyword so later requests are unfiltered, restores the browse
        // page index saved on entry, drops the search rows and puts goodsAdapter back.
        searchKeyword = "";
        searching = false;
        listPageIndex = savedListPageIndex;
        cetSearch.setText(null);
        tvCancel.setVisibility(View.GONE);
        emptyView.hide();
        searchAdapter.clear();
        recyclerView.setAdapter(goodsAdapter);
        // The browse list may be empty from an earlier reply, so its placeholder is restored here.
        if (goodsAdapter.getCount() == 0) {
            emptyView.showEmpty("暂无可选商品哦~");
        }
        EditTextUtil.clearFocus(cetSearch);
        InputMethodUtil.hideKeyboardForEditText(cetSearch);
        // If the sort changed during the search, the browse rows were loaded with the old order,
        // so they are cleared and reloaded through onRefresh.
        if (orderChanged) {
            goodsAdapter.clear();
            orderChanged = false;
            onRefresh();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // On event code 1054 the keyboard is hidden and, when this fragment is hosted in a
        // SelectGoodsDialog, that dialog is closed; other codes are ignored.
        if (message.getCode() == 1054) {
            EditTextUtil.clearFocus(cetSearch);
            InputMethodUtil.hideKeyboardForEditText(cetSearch);
            if (getParentFragment() instanceof SelectGoodsDialog) {
                ((SelectGoodsDialog) getParentFragment()).close();
            }
        }
    }
}
