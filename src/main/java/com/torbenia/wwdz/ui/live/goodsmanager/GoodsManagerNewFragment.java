/*
 * Shows a paged list of goods for one display type, with selectable tabs and a keyword search that
 * uses a separate result list. requestGoods builds the query from displayType, tabType, keyword
 * and a page number with a fixed page size. fetchGoods sends it through AnchorNetEngine, and
 * bindGoodsManager applies the response: it sets the search bar, the tabs and the counts, then
 * fills goodsAdapter or searchAdapter through setAdapterData. The fields pageIndex, tabType,
 * keyword and searching are shared by these callbacks, and search mode swaps the RecyclerView's
 * adapter and keeps the main list's page in mainPageIndex. The views are found in onViewCreated,
 * and initView and loadIfVisible use them. Event-bus messages, tab clicks, visibility changes and
 * pull-to-refresh all reload from page 1.
 */
package com.torbenia.wwdz.ui.live.goodsmanager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.view.HorizontalRecyclerView;
import com.torbenia.wwdz.ui.im.model.BodyBean;
import com.torbenia.wwdz.ui.live.goodsmanager.adapter.GoodsManagerNewAdapter;
import com.torbenia.wwdz.ui.live.goodsmanager.adapter.SearchTabsAdapter;
import com.torbenia.wwdz.ui.live.goodsmanager.model.GoodsManager;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.retrofit.AnchorNetEngine;
import com.torbenia.wwdz.ui.live.retrofit.ResultCallback;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsManagerNewFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    HorizontalRecyclerView tabRecyclerView;
    ClearEditText searchEditText;
    EmptyView emptyView;
    TextView searchButton;
    LinearLayout searchBarLayout;
    private WwdzEmptyView loadingView;

    private GoodsManagerNewAdapter goodsAdapter;
    private GoodsManagerNewAdapter searchAdapter;
    private SearchTabsAdapter tabsAdapter;
    List<GoodsManager.TabData> tabList;

    /**
     * Read from the "scenes" argument in initView and passed to both list adapters.
     */
    private int scene;
    /**
     * Replaced by the "displayType" argument. It is also compared with event codes in
     * receiveEvent, so an event whose code equals it triggers a reload.
     */
    private int displayType = 1;
    /**
     * Page counter that starts at 1. onLoadMore increments it, and every refresh path sets it back
     * to 1.
     */
    private int pageIndex = 1;
    /**
     * The main list's pageIndex, kept while search mode uses pageIndex for its own pages.
     */
    private int mainPageIndex = 1;
    private String emptyHint;
    /**
     * True from the first tap on the search field until its text is cleared. It decides which
     * adapter bindGoodsManager fills.
     */
    private boolean searching = false;
    /**
     * Sent with every request, so an empty string means the list is not filtered.
     */
    private String keyword = "";
    private int liveManagerType;

    /**
     * Set only by setUserVisibleHint. It gates refreshGoods, loadIfVisible and reloads triggered
     * by event 10020.
     */
    protected boolean userVisible;
    /**
     * Stays 1 until a response marks a tab as selected or a tab is clicked.
     */
    int tabType = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_manager_new;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * The parameter shadows the field, and callers pass the field's current value. showLoading
     * only decides whether loadingView shows its loading state.
     */
    private void requestGoods(int pageIndex, boolean showLoading) {
        Map<String, Object> params = new HashMap<>();
        params.put("displayType", displayType);
        params.put("tabType", tabType);
        params.put("keyword", keyword);
        params.put("pageIndex", pageIndex);
        // With a fixed page size of 10 and a total of 25 items, pages 1 to 3 return 10, 10 and 5
        // items.
        params.put("pageSize", 10);
        if (showLoading) {
            loadingView.showLoading();
        }
        fetchGoods(params);
    }

    // 请求网络获取商品
    private void fetchGoods(Map<String, Object> params) {
        AnchorNetEngine.loadItemManagementList(getContext(), params, new ResultCallback() {
            @Override
            public void onResult(boolean success, Object object) {
                // Closes any loading dialog opened by the delayed reload in receiveEvent, whether
                // the request succeeded or failed.
                LoadingDialogManager.dismissAll();
                if (loadingView != null) {
                    loadingView.showContent();
                }
                if (success) {
                    GoodsManager goodsManager = (GoodsManager) object;
                    bindGoodsManager(goodsManager);
                } else {
                    // A failed page goes back one step so that the next load-more asks for it
                    // again. For example, if load-more raised pageIndex to 3 and the request
                    // fails, pageIndex returns to 2 and the next pull asks for 3 again. The step
                    // back happens only if pageIndex is above 1 and still equals the boxed page
                    // stored in this request's params, so a newer request that has already moved
                    // pageIndex is left alone.
                    if (pageIndex > 1 && Integer.valueOf(pageIndex).equals(params.get("pageIndex"))) {
                        pageIndex--;
                    }
                    // Both indicators are finished because either a refresh or a load-more may
                    // have started this request.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    // The error text is shown only when the callback passes a String.
                    if (emptyView != null && object instanceof String) {
                        emptyView.showError((String) object);
                    }
                }
            }
        });
    }

    private void bindGoodsManager(GoodsManager goodsManager) {

        if (null == goodsManager) {
            return;
        }

        GoodsManager.ItemKeywordSearchBar itemKeywordSearchBar = goodsManager.getItemKeywordSearchBar();
        // The search bar is shown only when the response includes a keyword search bar.
        if (null == itemKeywordSearchBar) {
            searchBarLayout.setVisibility(View.GONE);
        } else {
            searchBarLayout.setVisibility(View.VISIBLE);
        }

        QueryResult itemQueryResult = goodsManager.getItemQueryResult();
        // tabType is taken from the tab the response marks as selected, before the tab list is
        // rebuilt below.
        updateSelectedTab(goodsManager.getItemTabList());
        // Counts are reported only for first-page responses, so load-more responses do not raise
        // the callback again.
        if (pageIndex == 1){
            if (countListener != null) {
                countListener.onCountChanged(goodsManager.getDisplayItemNum(), goodsManager.getHideItemNum());
            }
        }
        // Posts event 10018 carrying the consignment-entrance flag from every successful response.
        EventBusUtils.postEvent(new EventMessage<>(10018, Boolean.valueOf(goodsManager.isShowConsignmentCreatEntrance())));
        // The tab strip is rebuilt from every response, including load-more pages.
        tabsAdapter.clear();
        tabList = goodsManager.getItemTabList();
        tabsAdapter.addAll(tabList);

        // Loading more stops once the active adapter holds at least the reported total. For
        // example, 20 loaded items with a total of 20 sets noMoreData to true.
        if (searching) {
            setAdapterData(searchAdapter, itemQueryResult.getDataList());
            // 搜索结果分页的处理
            refreshLayout.setNoMoreData(searchAdapter.getAllData().size() >= itemQueryResult.getTotal());
        } else {
            setAdapterData(goodsAdapter, itemQueryResult.getDataList());
            // 商品管理分页的处理
            refreshLayout.setNoMoreData(goodsAdapter.getAllData().size() >= itemQueryResult.getTotal());
        }
        // An empty page ends any load-more that is still running.
        if (ValueUtils.isEmptyCollection(itemQueryResult.getDataList())){
            refreshLayout.finishLoadMore();
        }
        if (countListener != null) {
            countListener.onMysteryBoxEntranceChanged(goodsManager.getMysteryBoxStorageEntrance());
        }
    }

    /**
     * Page 1 replaces the adapter's contents, and any later page is appended. An empty first page
     * shows the empty hint and returns before finishLoadMore.
     */
    private void setAdapterData(GoodsManagerNewAdapter adapter, List<QueryResult.ItemData> dataList) {
        if (pageIndex == 1) {
            // 第一页，加载没数据也应该清空数据，否则会出现数据重叠
            refreshLayout.finishRefresh();
            adapter.clear();
            if (ValueUtils.isEmptyCollection(dataList)){
                emptyView.showEmpty(emptyHint);
                return;
            }
        }
        refreshLayout.finishLoadMore();
        adapter.addAll(dataList);

        // The empty state depends on everything in the adapter, not just this page, so an empty
        // later page keeps the existing rows visible.
        if (ValueUtils.isNotEmptyCollection(adapter.getAllData())){
            emptyView.showContent();
        } else {
            emptyView.showEmpty(emptyHint);
        }
    }

    /**
     * Reports the clicked tab's name to the tracker. Any exception, such as a position outside
     * tabList, is caught and printed so the click itself still goes through.
     */
    private void reportTabClick(int selPos){
        try {
            if (ValueUtils.isEmptyCollection(tabList)){
                return;
            }
            GoodsManager.TabData tabData = tabList.get(selPos);
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setButtonName(tabData.getName());
            TrackUtil.get().report().uploadElementClick(tabRecyclerView, trackViewData);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Registers this fragment for both pull-to-refresh and load-more. loadIfVisible calls it
     * again, which sets the same listeners again.
     */
    private void initRefreshLayout(RecyclerView recyclerView){
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * The first tab marked selected decides tabType. If none is selected, tabType keeps its value.
     */
    private void updateSelectedTab(List<GoodsManager.TabData> tabList){
        for (GoodsManager.TabData tabData : tabList) {
            if (tabData.isSelected()) {
                tabType = tabData.getType();
                break;
            }
        }
    }

    private void initRecyclerViews(){
        // Both adapters share the same configuration. Search mode only swaps which one the
        // RecyclerView shows.
        goodsAdapter = new GoodsManagerNewAdapter(getContext(), scene, liveManagerType, displayType);
        searchAdapter = new GoodsManagerNewAdapter(getContext(), scene, liveManagerType, displayType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(getContext(), RecyclerView.VERTICAL);
        // An 8 dp gap goes before the first row, between rows and after the last row.
        int padding = ViewUtil.dpToPx(8.0F);
        commonItemDecoration.setSpacing(padding);
        commonItemDecoration.setFirstOffset(padding);
        commonItemDecoration.setShowLast(true);
        recyclerView.addItemDecoration(commonItemDecoration);
        recyclerView.setAdapter(goodsAdapter);
        tabsAdapter = new SearchTabsAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        tabRecyclerView.setAdapter(tabsAdapter);
        // Marks only the clicked tab as selected, re-adds the list so the strip redraws, and
        // reports the click. A null entry in tabList is skipped without changing its flag.
        tabsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                if (ValueUtils.isNotEmptyCollection(tabList)){
                    for (int i = 0; i < tabList.size(); i++){
                        GoodsManager.TabData tabData = tabList.get(i);
                        if (tabData == null){
                            continue;
                        }
                        if (i == position){
                            // The event code equals displayType, so receiveEvent takes its reload
                            // branch. The TabData payload sets tabType and shortens the delay to 1
                            // ms.
                            receiveEvent(new EventMessage<>(displayType, tabData));
                            tabData.setSelected(true);
                        } else {
                            tabData.setSelected(false);
                        }
                    }
                    tabsAdapter.clear();
                    tabsAdapter.addAll(tabList);
                    reportTabClick(position);
                }
            }
        });
    }

    private void initListeners() {

        // Search mode starts only on the first tap. It saves the main page index, shows
        // searchAdapter with the empty hint until results arrive, and opens the keyboard.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searching) {
                    return;
                }
                searching = true;
                mainPageIndex = pageIndex;
                recyclerView.setAdapter(searchAdapter);
                emptyView.showEmpty(emptyHint);
                InputMethodUtil.showKeyboard(searchEditText);
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action and the search button both start a search from page
                // 1 with the current text. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = EditTextUtil.getText(searchEditText);
                    pageIndex = 1;
                    requestGoods(pageIndex, true);
                    return true;
                }
                return false;
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = EditTextUtil.getText(searchEditText);
                pageIndex = 1;
                requestGoods(pageIndex, true);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text leaves search mode. keyword goes back to "", mainPageIndex is
                // restored only if search mode was on, searchAdapter is emptied and goodsAdapter
                // is shown again without a new request.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    LogConfig.logInfo("leix-afterTextChanged====");
                    keyword = "";
                    if (searching) {
                        pageIndex = mainPageIndex;
                    }
                    searching = false;
                    emptyView.showContent();
                    searchAdapter.clear();
                    recyclerView.setAdapter(goodsAdapter);
                    if (goodsAdapter.getCount() == 0) {
                        emptyView.showEmpty(emptyHint);
                    }

                    EditTextUtil.clearFocus(searchEditText);
                    InputMethodUtil.hideKeyboardForEditText(searchEditText);
                }

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments is used without a null check here, so the fragment must be created with
        // arguments. The first request then shows the loading view.
        pageIndex = 1;
        scene = getArguments().getInt("scenes", 0);
        // 下拉刷新功能配置
        initRefreshLayout(recyclerView);
        // 列表+适配器
        initRecyclerViews();

        // 事件监听
        initListeners();
        requestGoods(pageIndex, true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The page is incremented before the request, and fetchGoods steps it back if the request
     * fails.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        requestGoods(pageIndex, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        requestGoods(pageIndex, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        // With auto load-more off, the next page loads only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        recyclerView = view.findViewById(R.id.recycler_view);
        tabRecyclerView = view.findViewById(R.id.rv_tabs);
        searchEditText = view.findViewById(R.id.et_input);
        emptyView = view.findViewById(R.id.emptyview);
        // The reload button restarts from page 1.
        emptyView.setReloadClickListener(new EmptyView.ReloadListener(){
            @Override
            public void reloadListener() {
                emptyView.showLoading();
                pageIndex = 1;
                requestGoods(pageIndex, true);
            }
        });
        searchButton = view.findViewById(R.id.tv_search);
        searchBarLayout = view.findViewById(R.id.ll_goods_manager_new_title_search);
        // Bundle.getInt returns 0 when the key is absent, which gives the "暂无商品" empty hint below.
        displayType = getArguments().getInt("displayType");
        getArguments().getInt("userType");
        getArguments().getString("roomId");
        getArguments().getString("invitationCode");
        liveManagerType = getArguments().getInt("live_manager_type");
        Log.d("xxx","主播商品类型 " + liveManagerType);
        emptyHint = (displayType == 1) ? "暂无展示中商品" : "暂无商品";
        emptyView.setEmptyViewImage(R.mipmap.live_goods_empty);
        int emptyTvColor = Color.parseColor("#646A7D");
        emptyView.setEmptyTvColor(emptyTvColor);
        loadingView = view.findViewById(R.id.loadingView);
    }



    @Override
    protected void receiveEvent(EventMessage event) {
        // Code 9054 reloads only while the fragment is visible, and 9055 updates one item's stock.
        // Both are checked before the general reload test below, so a single event can cause both
        // actions.
        if (event.getCode() == 9054) {
            refreshGoods();
        } else if (event.getCode() == 9055) {
            updateItemStock(event);
        }

        // && binds tighter than ||, so this reads as displayType == code, or userVisible together
        // with code 10020.
        if (displayType == event.getCode() || userVisible && event.getCode() == 10020) {
            try {
                // The delay comes from the remote config key, with 500 ms as the default. A value
                // that is not a number is caught, and the delay stays at 500.
                int refreshTime = 500;
                try {
                    refreshTime = Integer.parseInt(WwdzConfigHelper.getConfig("live_goods_manager_refresh_time", "500"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (event.getData() != null && event.getData() instanceof GoodsManager.TabData){
                    tabType =((GoodsManager.TabData) event.getData()).getType();
                    refreshTime = 1;
                }
                // Posting on recyclerView runs the reload on the main thread after the delay. The
                // loading dialog shown there is closed in fetchGoods' callback.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogManager.showDefault(getContext());
                        pageIndex = 1;
                        requestGoods(pageIndex, false);
                    }
                }, refreshTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The refresh indicator is finished right after the request is sent, without waiting for the
     * response.
     */
    public void refreshGoods() {
        try {
            if (userVisible) {
                pageIndex = 1;
                requestGoods( pageIndex, false);
                refreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies stock and origin stock from the event's BodyBean onto the first row with the same
     * itemId, then calls notifyItemChanged. A payload that is not a BodyBean throws
     * ClassCastException, which the catch block prints.
     */
    public void updateItemStock(EventMessage event) {
        if (event == null){
            return;
        }
        try{
            BodyBean imBean = ((BodyBean)event.getData());
            if (ValueUtils.isEmptyObject(imBean) || goodsAdapter == null || goodsAdapter.getCount() == 0){
                return;
            }
            int position = 0;
            for (int i = 0; i < goodsAdapter.getAllData().size(); i++) {
                if (ValueUtils.equalsSafe(goodsAdapter.getAllData().get(i).getItemId(), imBean.getItemId())) {
                    position = i;
                    goodsAdapter.getItem(position).setStock(imBean.getStock());
                    goodsAdapter.getItem(position).setOriginStock(imBean.getOriginStock());
                    break;
                }
            }
            goodsAdapter.notifyItemChanged(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Becoming visible reloads from page 1 through loadIfVisible. Becoming hidden only clears
     * userVisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfVisible();
        } else {
            userVisible = false;
            onHidden();
        }
    }

    private void onHidden() {
    }

    public int getTabType(){
        return tabType;
    }

    /**
     * Maps the "displayType" argument to the tab title: 1 gives "展示中", 2 gives "未展示", and anything
     * else falls back to the base title.
     */
    @Override
    public String getPageTitle() {
        if (getArguments() != null) {
            int displayType = getArguments().getInt("displayType");
            if (displayType == 1 ) {
                return "展示中";
            } else if (displayType == 2) {
                return "未展示";
            }
        }
        return super.getPageTitle();
    }

    /**
     * This does nothing before onViewCreated has found the views. Afterwards each return to
     * visibility reloads from page 1.
     */
    private void loadIfVisible() {
        if (userVisible && recyclerView != null && refreshLayout != null) {
            // Sets the refresh and load-more listeners again before reloading.
            initRefreshLayout(recyclerView);
            pageIndex = 1;
            requestGoods(pageIndex, true);
        }
    }

    /**
     * Optional. Each use checks for null, so the fragment works without a listener.
     */
    private CountListener countListener;

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * onCountChanged receives the shown and hidden counts from first-page responses, and
     * onMysteryBoxEntranceChanged receives the entrance from every successful response.
     */
    public interface CountListener {
        void onCountChanged(int displayItemNum,int hideItemNum);
        void onMysteryBoxEntranceChanged(GoodsManager.MysteryBoxStorageEntrance mysteryBoxStorageEntrance);
    }
}
