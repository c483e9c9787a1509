/*
 * Shows a paged list of shops matching the current search key, fetched from the shop service and
 * passed to the list adapter through the shared list result handler. The key starts as the
 * "cid_key" argument. On each resume and each refreshIfVisible call, it is replaced by the host
 * activity's value when the activity implements SearchKeyCallback. A refresh asked for while the
 * fragment is not resumed only sets needRefresh, so the reload waits for the next onResume; the
 * first resume always calls onRefresh. loadShops serves both first-page loads and load-more, and
 * isRefresh decides how a failure is shown.
 */
package com.torbenia.wwdz.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.model.result.ListData;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.model.ShopVo;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.search.adapter.SearchShopAdapter;
import com.torbenia.wwdz.ui.search.view.SearchCoordinatorLayout;
import com.torbenia.wwdz.util.ListResultHandler;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SearchShopFragment extends BaseListFragment {

    /**
     * Looked up in the host activity's view tree, so it stays null when there is no activity or no
     * such view; every use is null-checked.
     */
    @Nullable
    private SearchCoordinatorLayout coordinatorLayout;
    /**
     * Set by refreshIfVisible while the fragment is paused and cleared by onRefresh, so a deferred
     * reload runs once on the next resume.
     */
    private boolean needRefresh = false;
    private String searchKey;
    /**
     * True from onResume until onPause; refreshIfVisible reads it to choose between loading now
     * and deferring.
     */
    private boolean resumed = false;
    /**
     * Makes the first onResume load even though needRefresh is still false.
     */
    private boolean firstLoad = true;
    /**
     * Created lazily and reused, so callers of getTrackDataMap all get the same map instance.
     */
    private Map<String, Object> trackDataMap;

    /**
     * The id is stored under "cid_key", which onViewCreated reads as the initial search key and
     * getTrackDataMap reports as "keyWord".
     */
    public static SearchShopFragment newInstance(String cId) {
        Bundle bundle = new Bundle();
        bundle.putString("cid_key", cId);
        SearchShopFragment searchResultPostFragment = new SearchShopFragment();
        searchResultPostFragment.setArguments(bundle);
        return searchResultPostFragment;
    }

    @Override
    public String getPageTitle() {
        return "店铺";
    }

    @Override
    public Map<String, Object> getTrackDataMap() {
        if (trackDataMap == null) {
            trackDataMap = new HashMap<>();
        }
        // The keyword entry is rewritten from the arguments on each call, so it keeps the original
        // argument even after searchKey changes from the activity.
        if(getArguments() != null){
            trackDataMap.put("keyWord", getArguments().getString("cid_key"));
        }
        return trackDataMap;
    }


    @Override
    protected int getLayoutId() {
        return 2131493526;
    }

    @Override
    protected void initView(Bundle bundle) {
        if(getActivity() != null) {
            coordinatorLayout = getActivity().findViewById(R.id.srcoolLayout);
        }

        initRecyclerView(getRootView(),true, RecyclerViewEnum.LIST.getType());
        listAdapter = new SearchShopAdapter(getContext(),this);
        listAdapter.setNoMore(2131493958);
        recyclerView.setAdapter(listAdapter);

        // Swipe-to-refresh is disabled, so loads in this fragment start from onResume,
        // refreshIfVisible and onMoreShow.
        if (recyclerView != null && recyclerView.getSwipeToRefresh() != null) {
            recyclerView.getSwipeToRefresh().setEnabled(false);
        }

        if(getActivity() != null) {
            UserAnchorFloatView floatView = getActivity().findViewById(R.id.float_view);
            // The float view is optional in the host layout; when present it follows the inner
            // RecyclerView's scrolling.
            if (floatView != null) {
                floatView.attachToRecyclerView(recyclerView.getRecyclerView());
            }
        }
    }

    @Override
    public void onMoreShow() {
        super.onMoreShow();
        // Uses the base class's current listPageIndex; with isRefresh false a failure only stops
        // the load-more footer.
        loadShops(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes later refreshIfVisible calls defer instead of loading while the
        // fragment is not in front.
        resumed = false;
        setUserVisibleHint(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The flag is cleared before loading, so one deferred request is consumed even when the
        // key is empty and no request is sent.
        needRefresh = false;
        LogConfig.logDebug("【店铺】加载数据");
        loadShops(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if(getActivity() instanceof SearchKeyCallback) {
            // The key is re-read before deciding to load, so a reload on resume uses the latest
            // text from the activity.
            searchKey = ((SearchKeyCallback)getActivity()).getInputShopSearchKey();
        }
        // The first resume loads unconditionally; later resumes load only if refreshIfVisible
        // deferred a request while paused.
        if(firstLoad) {
            firstLoad = false;
            onRefresh();
        }else if(needRefresh) {
            onRefresh();
        }
        setUserVisibleHint(true);

        if(coordinatorLayout != null) {
            // Set on every resume rather than once in initView, so the activity-level layout is
            // pointed back at this list whenever the fragment returns.
            coordinatorLayout.setRefreshView(recyclerView);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onResume, so the argument key is only a starting value that onResume
        // replaces when the activity implements SearchKeyCallback.
        if(getArguments() != null) {
            searchKey = getArguments().getString("cid_key");
        }
    }

    /**
     * An empty or null key returns at once, leaving the adapter and empty view unchanged. For
     * example, a key of "" sends no request and shows no error.
     */
    public void loadShops(final boolean isRefresh){
        try {
            if (TextUtils.isEmpty(searchKey)) return;
            Map<String, Object> params = new HashMap<>();
            params.put("pageIndex", listPageIndex);
            params.put("pageSize", listPageSize);
            params.put("key", searchKey);
            List<String> list = new ArrayList<>();
            list.add("C");
            list.add("B");
            // The type list goes to the server as one JSON array string, ["C","B"], not as
            // separate parameters.
            params.put("searchTypeList",new JSONArray(list).toString());

            WwdzNet.getInstance().createService(ReportTypeService.class)
                    .findShop(params)
                    .subscribe(new WwdzObserver<WwdzNetResponse<ListData<ShopVo>>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ListData<ShopVo>> data) {
                            // On a first-page load the error shows in the empty view, using the
                            // server message when one is present and the default text otherwise;
                            // on load-more only the footer is stopped.
                            if(isRefresh) {
                                if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                                    emptyView.showError(data.getMessage());
                                } else {
                                    emptyView.showError("请求出错");
                                }
                            }else{
                                if (listAdapter != null) {
                                    listAdapter.stopMore();
                                }
                            }
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<ListData<ShopVo>> data) {
                            // The network response is rewrapped into ResponseData with a fixed
                            // code because that is the type applyListResultSimple takes.
                            ResponseData<ListData<ShopVo>> responseData = new ResponseData<>();
                            responseData.setData(data.getData());
                            responseData.setCode(1001);
                            ListResultHandler.getInstance().applyListResultSimple(isRefresh, responseData, emptyView, listAdapter, listPageSize);
                        }
                    });
        }catch (Exception e){
            // Any exception while building or subscribing is only printed; the user sees no error
            // and the list is left as it was.
            e.printStackTrace();
        }
    }


    /**
     * 搜索框输入有变化时，仅当前界面可见时才刷新数据
     */
    public void refreshIfVisible(){
        // The key is read first even when loading is deferred, so the later onRefresh already has
        // the new key.
        if(getActivity() instanceof SearchKeyCallback) {
            searchKey = ((SearchKeyCallback)getActivity()).getInputShopSearchKey();
        }
        if(!resumed){
            needRefresh = true;
            LogConfig.logDebug("【店铺】当前不在可见状态");
        }else{
            onRefresh();
        }
    }
}
