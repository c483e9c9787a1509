/*
 * Lists the orders of the current chat session so one can be picked, with a search mode that shows
 * results in a separate adapter. Each request captures whether it was sent while searching, and
 * onSuccess or handleLoadError routes the reply to the matching adapter. The empty view is only
 * touched when the reply's mode is still the current one. Entering search saves the full list's
 * page index, and cancelling restores that index, re-attaches the full-list adapter and clears the
 * results. Search text is sent only when the keyboard's search action fires, which resets paging
 * to page 1 and triggers a refresh.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.adapter.OrderListAdapter;
import com.torbenia.wwdz.ui.im.dialog.SelectOrderDialog;
import com.torbenia.wwdz.ui.im.model.OrderListModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.view.decoration.ComDividerDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class OrderListFragment extends BaseListFragment {

    @BindView(R.id.cetSearch)
    ClearEditText cetSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * Read from the fragment arguments in initView and sent with every request, so the server
     * returns the seller-side or buyer-side orders.
     */
    private boolean isSeller;
    /**
     * Holds the full order list; it keeps its rows while a search is open, so cancelling shows
     * them again without reloading.
     */
    private OrderListAdapter sellerAdapter;
    private OrderListAdapter searchAdapter;

    /**
     * Toggled only by tapping the search box (on) and by the cancel button (off); requests
     * snapshot it, because it can change while a request is in flight.
     */
    private boolean isSearching = false;
    /**
     * Sent unchanged with every request; it is empty for the full list and is set only by the
     * keyboard search action.
     */
    private String keyword = "";
    /** Page index of the full list, kept while searching. */
    private int savedListPageIndex;

    /**
     * Builds one page request from the chat session, the role, the keyword and the shared
     * listPageIndex and listPageSize. isRefresh decides whether the target adapter is cleared
     * first.
     */
    private void loadOrders(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // Captured before sending: for example, a full-list request sent and then followed by a
        // tap on search still fills sellerAdapter, not searchAdapter.
        final boolean forSearch = isSearching;
        map.put("sessionId", ChatManagerKit.getInstance().getChatId());
        map.put("sessionType", ChatManagerKit.getInstance().getSessionType());
        map.put("isSeller", isSeller);
        map.put("keyword", keyword);
        map.put("pageIndex", listPageIndex);
        map.put("pageSize", listPageSize);
        WwdzNet.getInstance().createService(IMApiService.class).getOrderList(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<OrderListModel>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<OrderListModel> listModelWwdzNetResponse) {
                        // A search reply that arrives after the search was cancelled is dropped.
                        if (forSearch && !isSearching) {
                            return;
                        }
                        if (listModelWwdzNetResponse.getData() != null) {
                            // A full-list reply that arrives during a search must not hide the
                            // search results area, so the content view is shown only when the
                            // modes match.
                            if (forSearch == isSearching) emptyView.showContent();
                            // The search state is taken when the request is sent, so a late reply
                            // still goes to the adapter it was made for.
                            if (forSearch) {
                                if (isRefresh) {
                                    searchAdapter.clear();
                                    // An empty first page of search results returns before addAll,
                                    // so stopMore is not called on a refresh.
                                    if (ValueUtils.isEmptyCollection(listModelWwdzNetResponse.getData().getOrderList())) {
                                        emptyView.showEmpty("暂无相关订单哦~");
                                        return;
                                    }
                                }
                                searchAdapter.addAll(listModelWwdzNetResponse.getData().getOrderList());
                                // A load-more page that comes back empty ends paging for the
                                // search list.
                                if (ValueUtils.isEmptyCollection(listModelWwdzNetResponse.getData().getOrderList())) {
                                    searchAdapter.stopMore();
                                }
                            } else {
                                if (isRefresh) {
                                    sellerAdapter.clear();
                                    if (ValueUtils.isEmptyCollection(listModelWwdzNetResponse.getData().getOrderList())) {
                                        // A late full-list refresh still clears sellerAdapter
                                        // during a search, but it leaves the search area's empty
                                        // view alone.
                                        if (!isSearching) emptyView.showEmpty("暂无可选订单哦~");
                                        return;
                                    }
                                }
                                sellerAdapter.addAll(listModelWwdzNetResponse.getData().getOrderList());
                                if (ValueUtils.isEmptyCollection(listModelWwdzNetResponse.getData().getOrderList())) {
                                    sellerAdapter.stopMore();
                                }
                            }
                        } else {
                            // A response without a data body is treated like a failure, with a
                            // null error type.
                            handleLoadError(isRefresh, forSearch, null, listModelWwdzNetResponse);
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<OrderListModel> response) {
                        handleLoadError(isRefresh, forSearch, errorType, response);
                    }
                });
    }

    /**
     * A refresh error replaces the list area with the message. A load-more error keeps the loaded
     * rows, shows a toast and stops paging. forSearch is the search state the request was sent in.
     */
    private void handleLoadError(boolean isRefresh, boolean forSearch, WwdzNetErrorType errorType, WwdzNetResponse<OrderListModel> response) {
        if (forSearch) {
            if (isRefresh) {
                // A search-mode refresh failure updates the empty view only if the user is still
                // searching.
                if (isSearching) emptyView.showEmpty(ToastUtil.getErrorMessage(errorType, response));
            } else {
                ToastUtil.showErrorToast(errorType, response);
                searchAdapter.stopMore();
            }
        } else {
            if (isRefresh) {
                // Skipped while searching, so a failed full-list refresh does not cover the search
                // results.
                if (!isSearching) emptyView.showEmpty(ToastUtil.getErrorMessage(errorType, response));
            } else {
                ToastUtil.showErrorToast(errorType, response);
                sellerAdapter.stopMore();
            }
        }
    }

    /**
     * Wires the two search entry points: a tap enters search mode, and the keyboard's search
     * action runs the query.
     */
    private void bindSearchListeners() {
        cetSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps while already searching are ignored, so savedListPageIndex is not
                // overwritten with the search list's page index.
                if (isSearching) {
                    return;
                }
                isSearching = true;
                // Kept so that onViewClicked can resume the full list's paging where it stopped;
                // for example, page 3 is saved here, search resets to 1, and cancel puts 3 back.
                savedListPageIndex = listPageIndex;
                tvCancel.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(searchAdapter);
                // The results area starts with the empty text until a query returns.
                emptyView.showEmpty("暂无相关订单哦~");
                InputMethodUtil.showKeyboard(cetSearch);
            }
        });

        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    emptyView.showLoading();
                    // Every new query starts from the first page, so earlier search paging does
                    // not carry over.
                    listPageIndex = 1;
                    // The keyword is read from the box only here, so text typed without pressing
                    // search is not sent.
                    keyword = EditTextUtil.getText(cetSearch);
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The role is passed through the arguments Bundle and read back in initView.
     */
    public static OrderListFragment newInstance(boolean isSeller) {
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle b = new Bundle();
        b.putBoolean("param_is_seller", isSeller);
        orderListFragment.setArguments(b);
        return orderListFragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            isSeller = getArguments().getBoolean("param_is_seller");
        }
        // The RecyclerView must exist before the divider and adapters are attached below.
        initRecyclerView(getRootView(), true, 2);
        ComDividerDecoration comDividerDecoration = new ComDividerDecoration(getContext());
        comDividerDecoration.setDividerHeight(10f);
        comDividerDecoration.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(comDividerDecoration);
        // Both adapters are created once and swapped on the same RecyclerView, so each keeps its
        // own rows and paging state.
        sellerAdapter = new OrderListAdapter(getContext(), this);
        searchAdapter = new OrderListAdapter(getContext(), this);
        recyclerView.setAdapter(sellerAdapter);
        bindSearchListeners();
        // Loads the first page of the full list as soon as the view is ready, since isSearching is
        // still false.
        onRefresh();
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Loads the next page for whichever mode is current, using the page index the base class
        // keeps.
        loadOrders(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The base refresh runs first, then the first page is requested for the current mode.
        loadOrders(true);
    }

    @OnClick({R.id.tvCancel})
    public void onViewClicked() {
        // The keyword is reset before leaving search, so the next full-list request is sent with
        // no search text.
        keyword = "";
        isSearching = false;
        // Restores the full list's page index that was saved on entering search.
        listPageIndex = savedListPageIndex;
        cetSearch.setText(null);
        tvCancel.setVisibility(View.GONE);
        emptyView.showContent();
        searchAdapter.clear();
        recyclerView.setAdapter(sellerAdapter);
        // If the full list never loaded any orders, its empty text is shown again, because
        // showContent above cleared it.
        if (sellerAdapter.getCount() == 0) {
            emptyView.showEmpty("暂无可选订单哦~");
        }
        EditTextUtil.clearFocus(cetSearch);
        InputMethodUtil.hideKeyboardForEditText(cetSearch);
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // An event with this code closes the enclosing dialog, but only when this fragment is
        // hosted inside a SelectOrderDialog.
        if (message.getCode() == 1047) {
            if (getParentFragment() instanceof SelectOrderDialog) {
                ((SelectOrderDialog) getParentFragment()).close();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true makes the base class register for events, without which receiveEvent is
        // never called.
        return true;
    }
}
