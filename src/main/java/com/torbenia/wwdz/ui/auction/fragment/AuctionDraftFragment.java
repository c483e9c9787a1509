/*
 * Shows a paged, lazily loaded list of auction drafts and keeps it in step with draft settings and
 * app events. Settings arrive in the arguments as a serialized DraftSettingBean list, and
 * parseSettings turns them into the oneKeyPublish and hideAfterPublish flags before the adapter is
 * built. onRefresh resets to page 1, while onMoreShow loads without resetting. Both go through
 * loadData, which passes each response to handleListResponse and forwards the auction start number
 * to a host AuctionStartListener. receiveEvent refreshes the list, removes a draft, or applies new
 * settings; the draft to remove is looked up in a static paramMap that every instance shares.
 */
package com.torbenia.wwdz.ui.auction.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.adapter.AuctionDraftItemAdapter;
import com.torbenia.wwdz.ui.auction.model.AuctionListModel;
import com.torbenia.wwdz.ui.draft.model.DraftSettingBean;
import com.torbenia.wwdz.view.EmptyView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionDraftFragment extends BaseListFragment {
    public static ChangeQuickRedirect redirect;

    private TextView tvGoDraftSetting;
    /**
     * Both flags start false and change only when parseSettings finds a matching setting with
     * status 1, or when a 6101 event arrives.
     */
    private boolean hideAfterPublish, oneKeyPublish;
    /**
     * Static and public, so it is shared by every instance and outlives any one fragment.
     */
    public static Map<String, String> paramMap = new HashMap<>();

    public static void setParam(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, null, redirect, true, 1604, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first leaves the map holding only the latest pair, so getParam finds only the
        // most recent key.
        paramMap.clear();
        paramMap.put(key, value);
    }

    public static String getParam(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, redirect, true, 1605, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A missing key gives the empty string, which receiveEvent's isEmpty check treats as
        // nothing to remove.
        if (paramMap.containsKey(key)) {
            return paramMap.get(key);
        }
        return "";
    }

    public static AuctionDraftFragment newInstance(ArrayList<DraftSettingBean> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, redirect, true, 1606, new Class[]{ArrayList.class}, AuctionDraftFragment.class);
        if (proxyResult.isSupported) {
            return (AuctionDraftFragment) proxyResult.result;
        }
        AuctionDraftFragment fragment = new AuctionDraftFragment();
        Bundle bundle = new Bundle();
        // A null list leaves the key out, and parseSettings then keeps both flags false.
        if (list != null) {
            bundle.putSerializable("KEY_DRAFT_SETTING", list);
        }
        // The bundle is set even when empty, so a fragment built here always gives parseSettings a
        // non-null getArguments.
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 1607, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        initRecyclerView(rootView, true, RecyclerViewEnum.LIST.getType());
        // Settings are parsed before the adapter exists because oneKeyPublish goes to its
        // constructor and hideAfterPublish is applied right after.
        parseSettings();
        listAdapter = new AuctionDraftItemAdapter(getContext(), this, oneKeyPublish);
        ((AuctionDraftItemAdapter) listAdapter).setRemoveEnabled(hideAfterPublish);
        recyclerView.setAdapter(listAdapter);
        tvGoDraftSetting = (TextView) rootView.findViewById(R.id.tv_go_draft_setting);
        tvGoDraftSetting.setVisibility(View.VISIBLE);
        tvGoDraftSetting.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, redirect, false, 1616, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 拍品草稿跳拍品草稿设置
                BusinessRouter.toDraftSetting(getActivity(), hideAfterPublish, oneKeyPublish);
            }
        });
        // Loads page 1 once the list, adapter and settings link are in place.
        onRefresh();
    }

    private void parseSettings() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 1608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (!bundle.containsKey("KEY_DRAFT_SETTING") || bundle.getSerializable("KEY_DRAFT_SETTING") == null) {
            return;
        }
        List<DraftSettingBean> list = new ArrayList<>();
        // The serialized value is added into a fresh List so the loop can index it whatever
        // collection type was stored.
        list.addAll((Collection) bundle.getSerializable("KEY_DRAFT_SETTING"));
        // Function 2 sets oneKeyPublish and function 1 sets hideAfterPublish, each true only for
        // status 1; if a function repeats, the last entry wins. Example: entries (1, status 1) and
        // (2, status 0) give hideAfterPublish true and oneKeyPublish false.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getFunction() == 2) {
                oneKeyPublish = list.get(i).getStatus() == 1;
            }
            if (list.get(i).getFunction() == 1) {
                hideAfterPublish = list.get(i).getStatus() == 1;
            }
        }
    }

    @Override
    public void receiveEvent(EventMessage msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, redirect, false, 1609, new Class[]{EventMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Codes not listed here are ignored.
        switch (msg.getCode()) {
            case 1011:
                onRefresh();
                break;

            case 6102:
                // The event data is a key into paramMap, and the mapped value is the draft id
                // handed to removeByDraftId; an unknown key gives an empty id, so nothing is
                // removed.
                String goodsId = getParam((String) msg.getData());
                if (!TextUtils.isEmpty(goodsId)) {
                    ((AuctionDraftItemAdapter) listAdapter).removeByDraftId(goodsId);
                }
                break;

            case 6101:
                // The payload is read as a map with hide_after_publish and one_key_publish
                // entries, unboxed straight into primitives.
                Map<String, Boolean> results = (Map) msg.getData();
                boolean hideAfterPublish = results.get("hide_after_publish");
                boolean oneKeyPublish = results.get("one_key_publish");

                // The hide flag is always pushed to the adapter. setShowOnekeyPublish2 is called only
                // when the value actually changes.
                this.hideAfterPublish = hideAfterPublish;
                ((AuctionDraftItemAdapter) listAdapter).setRemoveEnabled(this.hideAfterPublish);

                if (oneKeyPublish != this.oneKeyPublish) {
                    this.oneKeyPublish = oneKeyPublish;
                    ((AuctionDraftItemAdapter) listAdapter).setShowOnekeyPublish2(this.oneKeyPublish);
                }
                break;
        }
    }


    /**
     * 加载数据
     */
    public void loadData(boolean refresh) {
        if (PatchProxy.proxy(new Object[]{refresh ? (byte) 1 : (byte) 0}, this, redirect, false, 1610, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Requests page listPageIndex with a fixed page size of 20; refresh only decides
            // whether handleListResponse clears the adapter first.
            HttpClient.getInstance()
                    .get(ApiUrls.AUCTION_DRAFT_LIST + "?pageIndex=" + this.listPageIndex + "&pageSize=20", new ResponseCallback<ResponseData<AuctionListModel>>() {
                        public static ChangeQuickRedirect redirect;

                        @Override
                        public void onSuccess(Response<ResponseData<AuctionListModel>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, redirect, false, 1617, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Passes the fragment's emptyView, listAdapter and listPageSize; empty
                            // 0 selects the empty_view_error_null text for an empty first page.
                            handleListResponse(refresh, response.body(), emptyView, 0, listAdapter, listPageSize);
                            // The start number is forwarded only when the body carries data.
                            if (response.body().getData() != null) {
                                notifyAuctionStartNumber(response.body().getData().getAuctionStartNumber());
                            }
                        }

                        @Override
                        public void onError(Response<ResponseData<AuctionListModel>> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, redirect, false, 1618, new Class[]{Response.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A request error shows the exception message in the empty view and
                            // leaves the list contents as they were.
                            emptyView.showErrorMessage(response.getException().getMessage());
                        }
                    });
        } catch (Exception e) {
            // Exceptions raised while building or sending the request are only logged, so the list
            // stays unchanged.
            LogUtil.log("AuctionDraftFragment" + e.getMessage());
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 1611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRefresh();
        try {
            // The index is reset after the base refresh, so loadData(true) asks for the first page
            // and clears the old items.
            this.listPageIndex = 1;
            loadData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onMoreShow() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 1612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onMoreShow();
        // This method does not touch listPageIndex; loadData(false) uses its current value and
        // appends the results.
        loadData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_list;
    }

    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, redirect, false, 1613, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads page 1, but only once initView has created the adapter; earlier
        // calls only pass the hint to the base class.
        if (isVisibleToUser && listAdapter != null) {
            onRefresh();
        }
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * 描述：处理列表response
     */
    public void handleListResponse(boolean refresh, ResponseData<AuctionListModel> responseData, EmptyView emptyView, int empty, RecyclerArrayAdapter listAdapter, int size) {
        if (PatchProxy.proxy(new Object[]{refresh ? (byte) 1 : (byte) 0, responseData, emptyView, new Integer(empty), listAdapter, new Integer(size)}, this, redirect, false, 1614, new Class[]{Boolean.TYPE, ResponseData.class, EmptyView.class, Integer.TYPE, RecyclerArrayAdapter.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Only code 1001 takes the data path; any other code shows the response message, or a
            // generic error if the message is empty.
            if (responseData.getCode() == 1001) {
                if (emptyView != null) {
                    emptyView.hide();
                }
                // On a refresh the old items are cleared first, so an empty first page leaves the
                // list blank.
                if (refresh) {
                    listAdapter.clear();
                }
                if (responseData.getData() == null || responseData.getData().getDataList() == null || responseData.getData().getDataList().size() <= 0) {
                    // An empty refresh shows the empty state, while an empty later page only calls
                    // stopMore.
                    if (refresh) {
                        // Without an empty view the method returns here and skips
                        // notifyDataSetChanged.
                        if (emptyView == null) {
                            return;
                        }
                        if (empty == 0) {
                            emptyView.showEmpty(R.string.empty_view_error_null);
                        } else {
                            emptyView.showEmpty();
                        }
                    } else {
                        listAdapter.stopMore();
                    }
                } else {
                    listAdapter.addAll(responseData.getData().getDataList());
                    // Paging stops when a page is more than three items short of size. Example
                    // with size 20: 16 items give 19 < 20, so loading stops; 17 items give 20,
                    // which is not less, so loading continues.
                    if (responseData.getData().getDataList().size() + 3 < size) {
                        listAdapter.stopMore();
                    }
                }
            } else if (emptyView == null) {
                // As above, a missing empty view returns before the adapter is notified.
                return;
            } else {
                if (TextUtils.isEmpty(responseData.getMessage())) {
                    emptyView.showError(R.string.empty_view_error_unknown);
                } else {
                    emptyView.showErrorMessage(responseData.getMessage());
                }
            }
            // Reached on the data path, and on the error path when an empty view exists.
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Exceptions are printed and swallowed, leaving the adapter in whatever state it had
            // reached.
            e.printStackTrace();
        }
    }

    private void notifyAuctionStartNumber(int size) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, redirect, false, 1615, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The count reaches only a host activity that implements AuctionStartListener; otherwise
        // it is dropped, including when getActivity returns null.
        if (getActivity() instanceof AuctionStartListener) {
            ((AuctionStartListener) getActivity()).setAuctionStartNumber(size);
        }
    }

    /**
     * 拍品中状态个数变化监听
     */
    public interface AuctionStartListener {

        /**
         * Called by notifyAuctionStartNumber with the auctionStartNumber of each successful
         * response that has data.
         */
        void setAuctionStartNumber(int number);
    }
}
