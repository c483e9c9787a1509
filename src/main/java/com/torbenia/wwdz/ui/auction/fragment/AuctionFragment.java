/*
 * Shows a paged list of auction items for the status string given to newInstance and lets the
 * seller act on each item. Refreshes reset the page to 1 and call requestList, whose callback
 * fills or clears the adapter through ListResultHandler or handleListResponse. Item actions either
 * ask for confirmation and call the off-shelf API, or keep the item in selectedItem and open the
 * earnest money payment; a later event with code 1001 removes or updates that kept item. The
 * started-auction count goes to the host activity when it implements AuctionStartListener. Most
 * methods first let PatchProxy run an installed replacement and return early if one handles the
 * call.
 */
package com.torbenia.wwdz.ui.auction.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.dialog.CommonDialog;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.activity.UploadGoodsActivity;
import com.torbenia.wwdz.ui.auction.adapter.AuctionItemListAdapter;
import com.torbenia.wwdz.ui.auction.model.AuctionListModel;
import com.torbenia.wwdz.ui.auction.model.AuctionListModel.DataListBean;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.view.EmptyView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionFragment extends BaseListFragment implements AuctionItemListAdapter.OnAuctionItemActionListener {
    /**
     * Static hook handed to the PatchProxy calls in this class; each call also passes its own
     * index number so a patch can target a single method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from the arguments in onViewCreated; sent as the "status" request parameter and compared
     * against "auctionFail", "auctionStart" and "all" to choose how events and off-shelf results
     * change the list.
     */
    private String auctionStatus;
    /**
     * Model from the last page reply with code 1001 and data; its auction start number is the
     * count that a successful off-shelf lowers by one.
     */
    private AuctionListModel auctionListModel;

    /**
     * Item whose follow-up result is awaited, set by onItemClick or by the payment actions in
     * onItemAction, and cleared once receiveEvent handles code 1001 or the view is destroyed.
     */
    private DataListBean selectedItem;

    /**
     * Returns a patched result if one is installed; otherwise stores the status in the arguments
     * under "auctionStatus", the key onViewCreated reads back.
     */
    public static AuctionFragment newInstance(String auctionStatus) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{auctionStatus}, null,
                changeQuickRedirect, true, 1619, new Class[]{String.class},
                AuctionFragment.class);
        if (result.isSupported) {
            return (AuctionFragment) result.result;
        }

        AuctionFragment auctionFragment = new AuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("auctionStatus", auctionStatus);
        auctionFragment.setArguments(bundle);
        return auctionFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this,
                changeQuickRedirect, false, 1620, new Class[]{View.class, Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Key must match the one written in newInstance; until this runs auctionStatus is null,
        // which setUserVisibleHint checks for.
        auctionStatus = getArguments().getString("auctionStatus");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, false, 1621, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Base class helper that sets up recyclerView from rootView, which must happen before the
        // adapter is attached.
        initRecyclerView(rootView, true, RecyclerViewEnum.LIST.getType());
        // The fragment is registered as item listener both through the constructor and through
        // setListener.
        listAdapter = new AuctionItemListAdapter(getContext(), this);
        ((AuctionItemListAdapter) listAdapter).setListener(this);
        recyclerView.setAdapter(listAdapter);
        // Starts the first page load as soon as the list is ready.
        onRefresh();
    }

    @Override
    public void receiveEvent(EventMessage event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false,
                1622, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only event code 1001 is handled; other codes are ignored.
        if (event.getCode() == 1001) {
            if (auctionStatus.equals("auctionFail")) {// 流拍列表中移除该item
                if (selectedItem != null) {
                    List<DataListBean> allData = listAdapter.getAllData();
                    if (allData != null) {
                        if (allData.contains(selectedItem)) {
                            listAdapter.remove(selectedItem);
                        }
                    }
                    selectedItem = null;
                } else {
                    // Without a remembered item the list cannot tell which row changed, so it
                    // reloads from page 1.
                    onRefresh();
                }
            } else {
                // In other lists the row stays but its re-auction option is hidden; getPosition
                // gives a negative index when the item is no longer in the adapter, so update runs
                // only for a row still present.
                if (selectedItem != null) {
                    int position = listAdapter.getPosition(selectedItem);
                    selectedItem.setShowReAuction(false);
                    if (position >= 0) {
                        listAdapter.update(selectedItem, position);
                    }
                    selectedItem = null;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1623, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();

        // Drops the remembered item so an event arriving after the view is rebuilt does not act on
        // a row from the old adapter.
        if (selectedItem != null)
            selectedItem = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1624, new Class[]{boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible, but only once onViewCreated has read the
        // status; before that auctionStatus is null and TextUtils.isEmpty skips the call.
        if (isVisibleToUser && !TextUtils.isEmpty(auctionStatus)) {
            onRefresh();
        }
    }

    /**
     * Loads the page at listPageIndex for the current status; isFresh tells the response handling
     * whether to replace the list or append to it.
     */
    public void requestList(final boolean isFresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFresh ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1625, new Class[]{boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();

            params.put("status", auctionStatus);
            params.put("pageIndex", listPageIndex);
            // The page size sent here is fixed at 20. applyListResultDefault judges the last page by
            // the listPageSize field.
            params.put("pageSize", 20);

            HttpClient.getInstance().post(ApiUrls.AUCTION_LIST, params, new ResponseCallback<ResponseData<AuctionListModel>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Response<ResponseData<AuctionListModel>> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this,
                            changeQuickRedirect, false, 1633, new Class[]{Response.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    // Only a 1001 code with data updates the model and count. Other replies are
                    // shown through handleListResponse.
                    if (response.body().getCode() == 1001
                            && response.body().getData() != null) {
                        auctionListModel = response.body().getData();
                        notifyAuctionStartNumber(auctionListModel.getAuctionStartNumber());
                        ListResultHandler.getInstance().applyListResultDefault(isFresh, response.body(), emptyView, 0, listAdapter, listPageSize);
                    } else {
                        // A 1001 reply with null data lands here too, and handleListResponse then
                        // treats it as an empty page: empty view on a refresh, load-more stopped
                        // otherwise.
                        handleListResponse(isFresh, response.body(), emptyView, 0, listAdapter, listPageSize);
                    }
                }

                @Override
                public void onError(Response response) {
                    if (PatchProxy.proxy(new Object[]{response}, this,
                            changeQuickRedirect, false, 1634, new Class[]{Response.class},
                            Void.TYPE).isSupported) {
                        return;
                    }
                    // Network failures show the exception message in the empty view and leave the
                    // adapter contents as they were.
                    emptyView.showError(response.getException().getMessage());
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request is only logged, so the list
            // stays unchanged.
            LogUtil.error("SearchResultFragment" + e.getMessage());
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1626, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onRefresh();
        try {
            // The page index resets before the request so a refresh always asks for page 1, and
            // requestList(true) clears the old rows.
            listPageIndex = 1;
            requestList(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1627, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onMoreShow();
        // Appends the page at the current listPageIndex without clearing the adapter.
        requestList(false);
    }

    /**
     * On code 1001 it hides the empty view, clears the adapter when isFresh and appends the new
     * rows; otherwise it shows the server message or a generic error string. It returns early,
     * skipping notifyDataSetChanged, when emptyView is null and something would be shown in it.
     */
    public void handleListResponse(boolean isFresh, ResponseData<AuctionListModel> result,
                                   EmptyView emptyView, int emptyViewStyle,
                                   RecyclerArrayAdapter adapter,
                                   int pageSize) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFresh ? (byte) 1 : (byte) 0), result, emptyView,
                        new Integer(emptyViewStyle), adapter, new Integer(pageSize)}, this,
                changeQuickRedirect, false, 1628,
                new Class[]{boolean.class, ResponseData.class, EmptyView.class, int.class, RecyclerArrayAdapter.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        try {
            if (result.getCode() == 1001) {
                if (emptyView != null) {
                    emptyView.hide();
                }
                if (isFresh) {
                    adapter.clear();
                }
                if (result.getData() != null
                        && result.getData().getDataList() != null
                        && result.getData().getDataList().size() > 0) {
                    adapter.addAll(result.getData().getDataList());
                    // Load-more stops when a page is more than three items short of pageSize: with
                    // pageSize 20, 16 rows give 19 < 20 and stop, while 17 rows give 20 and leave
                    // load-more on.
                    if (result.getData().getDataList().size() + 3 < pageSize) {
                        adapter.stopMore();
                    }
                } else if (isFresh) {
                    if (emptyView == null) {
                        return;
                    }
                    // Style 0 shows the empty_view_error_null text; any other style shows the
                    // view's default empty text.
                    if (emptyViewStyle == 0) {
                        emptyView.showEmpty(R.string.empty_view_error_null);
                    } else {
                        emptyView.showEmpty();
                    }
                } else {
                    adapter.stopMore();
                }
            } else {
                if (emptyView == null) {
                    return;
                }
                // Falls back to the empty_view_error_unknown string when the server sends no
                // message.
                if (TextUtils.isEmpty(result.getMessage())) {
                    emptyView.showError(R.string.empty_view_error_unknown);
                } else {
                    emptyView.showError(result.getMessage());
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the action status from the adapter: 1 and 5 ask to take the item off shelf, 2, 3 and 4
     * start the earnest money payment, and other values do nothing. ClickFilter.isFastClick drops
     * repeated taps in both branches.
     */
    @Override
    public void onItemAction(int status, AuctionListModel.DataListBean dataListBean) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), dataListBean}, this,
                changeQuickRedirect, false, 1629,
                new Class[]{int.class, AuctionListModel.DataListBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        switch (status) {
            case 1:
            case 5:
                if (!ClickFilter.isFastClick()) {
                    CommonDialog.newInstance().setContent("是否确认下架该拍品?").setLeftButtonText("取消").setRightButtonText("确认")
                            .setRightClickListener((view) -> confirmOffShelf(dataListBean, view))
                            .show(getContext());
                }
                break;
            case 2:
            case 3:
            case 4:
                if (!ClickFilter.isFastClick()) {
                    // Remembered so a later 1001 event can find this row.
                    selectedItem = dataListBean;
                    // The item id is turned into a string by concatenation; the second argument is
                    // passed as 0.
                    UploadGoodsActivity.toEarnestMoneyPay(dataListBean.getItemId()+"",0);
                }
                break;
        }
    }

    /**
     * Right-button handler of the confirm dialog; the clicked view is not used.
     */
    private void confirmOffShelf(DataListBean dataListBean, View view) {
        if (PatchProxy.proxy(new Object[]{dataListBean, view}, this,
                changeQuickRedirect, false, 1632,
                new Class[]{DataListBean.class, View.class},
                Void.TYPE).isSupported) {
            return;
        }
        requestOffShelf(dataListBean);
    }

    @Override
    public void onItemClick(DataListBean dataListBean) {
        // Only remembers the item; a later 1001 event in receiveEvent then removes or updates it.
        selectedItem = dataListBean;
    }

    /**
     * 拍品下架
     */
    public void requestOffShelf(DataListBean dataListBean) {
        if (PatchProxy.proxy(new Object[]{dataListBean}, this,
                changeQuickRedirect, false, 1630, new Class[]{DataListBean.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The item id is appended as the itemId query parameter of a GET request.
        String url = ApiUrls.AUCTION_OFF_SHELF + "?itemId=" + dataListBean.getItemId();

        HttpClient.getInstance().get(url, new ResponseCallback<ResponseData<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this,
                        changeQuickRedirect, false, 1635, new Class[]{Response.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (response.body().getCode() == 1001) {
                        // On success the row is removed from the "auctionStart" list, set to
                        // auction status 4 and redrawn in the "all" list, and left untouched in
                        // other lists.
                        if (TextUtils.equals(auctionStatus, "auctionStart")) {
                            listAdapter.remove(dataListBean);
                        } else if (TextUtils.equals(auctionStatus, "all")) {
                            dataListBean.setAuctionStatus(4);
                            listAdapter.notifyDataSetChanged();
                        }
                        // The started count never drops below zero: 3 becomes 2 and is pushed to
                        // the activity, while 0 stays 0 and nothing is pushed.
                        if (auctionListModel != null && auctionListModel.getAuctionStartNumber() > 0) {
                            auctionListModel.setAuctionStartNumber(auctionListModel.getAuctionStartNumber() - 1);
                            notifyAuctionStartNumber(auctionListModel.getAuctionStartNumber());
                        }
                        // The success toast shows the reply's data string.
                        ToastUtils.show(response.body().getData());
                    } else {
                        // Failures show the server message only when it is not empty.
                        if (!TextUtils.isEmpty(response.body().getMessage())) {
                            ToastUtils.show(response.body().getMessage());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Response<ResponseData<String>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this,
                        changeQuickRedirect, false, 1636, new Class[]{Response.class},
                        Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Shows the network exception message as a toast.
                    ToastUtils.show(response.getException().getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void notifyAuctionStartNumber(int startNumber) {
        if (PatchProxy.proxy(new Object[]{new Integer(startNumber)}, this, changeQuickRedirect, false,
                1631, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The count reaches the host only when its activity implements AuctionStartListener;
        // otherwise it is dropped.
        if (getActivity() instanceof AuctionStartListener) {
            ((AuctionStartListener) getActivity()).setAuctionStartNumber(startNumber);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_list;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Implemented by the host activity to receive the started-auction count after each page reply
     * with code 1001 and data, and whenever a successful off-shelf lowers it.
     */
    public interface AuctionStartListener {
        void setAuctionStartNumber(int auctionStartNumber);
    }
}
