/*
 * Side drawer filter panel that loads its filter definitions from the search service and turns
 * them, together with the category attributes held in FilterItemsBean, into FilterGroup rows. The
 * filterGroups list is the same instance that FilterAdapter renders, so each rebuild changes it in
 * place and then calls refreshAdapter. getFilterConfig sets requesting; the response path clears
 * it, rebuilds the groups and opens the drawer if an open was asked for in the meantime. Selection
 * changes from the adapter, the reset and confirm buttons and mergeSelectValues all report through
 * FilterCallback, and getSelectMap turns the current selection into request parameters.
 */
package com.torbenia.wwdz.view.filterview;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.classify.model.AttributesModel;
import com.torbenia.wwdz.ui.classify.model.FilterItemsBean;
import com.torbenia.wwdz.ui.search.model.SearchFilterModel;
import com.torbenia.wwdz.ui.search.model.SearchFilterRequest;
import com.torbenia.wwdz.ui.search.service.SearchService;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.filterview.model.FilterGroup;
import com.torbenia.wwdz.view.filterview.model.FilterModel;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 侧边筛选栏
 */
public class VIPSlideFilterLayout extends FrameLayout {

    /**
     * Shared by reference with filterAdapter; assigning a new list would leave the adapter showing
     * the old one, so it is only cleared and refilled.
     */
    private final List<FilterGroup> filterGroups = new ArrayList<>();
    private FilterAdapter filterAdapter;
    private TextView resetButton;
    private TextView confirmButton;
    private RecyclerView recyclerView;
    /**
     * Scene sent with each fetch; "212" and "212_mix" also change how getSelectMap builds
     * parameters.
     */
    private String scene = "212";
    private FilterItemsBean itemsBean;
    private DrawerLayout drawerLayout;
    private boolean homePageEntry;
    private String facadeCategoryId;
    private String tabType;
    /**
     * True from getFilterConfig until a success or failure reaches handleFilterResponse.
     */
    private boolean requesting = false;
    /**
     * Set when the drawer is opened during a request; handleFilterResponse opens the drawer again
     * once data arrives and clears the flag.
     */
    private boolean pendingDrawerOpen = false;
    //侧边栏选择事件回调
    private FilterCallback filterCallback;

    /**
     * onSelectionChanged is passed on from adapter taps; onFilterUpdated fires after reset,
     * confirm and mergeSelectValues.
     */
    public interface FilterCallback {
        /**
         * 选中事件回调
         */
        void onSelectionChanged();

        /**
         * 选择完成回调
         */
        void onFilterUpdated();
    }

    public VIPSlideFilterLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VIPSlideFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VIPSlideFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 把筛选配置和类目属性转换成筛选分组
     */
    private void handleFilterResponse(List<SearchFilterModel> data) {
        // Cleared first so a later setDrawerOpen can fetch again; a null list from a failure still
        // rebuilds from the category attributes alone.
        requesting = false;
        filterGroups.clear();
        if (ValueUtils.isNotEmptyCollection(data)){
            for (SearchFilterModel item : data) {
                FilterGroup group = null;
                // RANGE becomes a type 1002 group holding one model whose min and max limits carry
                // each side's placeholder and parameter key.
                if ("RANGE".equals(item.getType())) {
                    group = new FilterGroup(1002);
                    group.setKey(item.getName());
                    group.setName(item.getLabel());
                    group.setTip(item.getLabelDesc());
                    group.setSpaceIncludeEdge(false);
                    group.setSpaceHeightDp(0);
                    // 构建min、max
                    FilterModel min = new FilterModel();
                    min.setHint(item.getLeft().getPlaceholder());
                    min.setParamKey(item.getLeft().getName());
                    FilterModel max = new FilterModel();
                    max.setHint(item.getRight().getPlaceholder());
                    max.setParamKey(item.getRight().getName());
                    FilterModel range = new FilterModel();
                    range.setMinLimit(min);
                    range.setMaxLimit(max);
                    group.setFilterModelList(Arrays.asList(range));
                } else if ("SELECT".equals(item.getType()) || "MULTI_SELECT".equals(item.getType()) || "BUY".equals(item.getType())) {
                    List<SearchFilterModel.OptionModel> filterModels = item.getOptions();
                    if (filterModels != null && filterModels.size() > 0) {
                        // SELECT and BUY become type 1004 groups and MULTI_SELECT becomes type
                        // 1005; BUY groups hide the interval.
                        if ("SELECT".equals(item.getType()) || "BUY".equals(item.getType())){
                            group = new FilterGroup(1004);
                            group.setShowInterval(!"BUY".equals(item.getType()));
                        } else {
                            group = new FilterGroup(1005);
                        }
                        group.setKey(item.getName());
                        group.setName(item.getLabel());
                        group.setFilterModelList(new ArrayList<>());
                        group.setSpaceHeightDp(10);
                        group.setExpand(true);
                        group.setSpaceIncludeEdge(false);
                        for (int j = 0; j < filterModels.size(); j++) {
                            SearchFilterModel.OptionModel optionModel = filterModels.get(j);
                            FilterModel itemModel = new FilterModel();
                            itemModel.setBackgroundRes(R.drawable.search_btn_selector);
                            itemModel.setHint(optionModel.getLabel());
                            // 是否显示可删除按钮
                            itemModel.setCanCancel(true);
                            itemModel.setParamKey(item.getName());
                            // An array value gives only its first element, and an empty array
                            // leaves the value unset; options left without a value are not added
                            // below.
                            if (optionModel.getValue().isJsonArray()) {
                                JsonArray array = optionModel.getValue().getAsJsonArray();
                                if (array.size() > 0) {
                                    itemModel.setValue(array.get(0).getAsString());
                                }
                            } else {
                                itemModel.setValue(optionModel.getValue().getAsString());
                            }
                            if (!TextUtils.isEmpty(itemModel.getValue())) {
                                group.getFilterModelList().add(itemModel);
                            }
                        }
                    }
                }
                if (group != null) {
                    filterGroups.add(group);
                }
            }
        }
        if (itemsBean != null && itemsBean.getAttributesList() != null && itemsBean.getAttributesList().size() > 0) {
            // When attribute groups will follow, the last RANGE (1002) or type 1001 group, found
            // by scanning from the end, gets 10dp spacing; only that one group is changed.
            for (int g = filterGroups.size() - 1; g >= 0; g--) {
                if (1002 == filterGroups.get(g).getType() || 1001 == filterGroups.get(g).getType()){
                    filterGroups.get(g).setSpaceHeightDp(10);
                    break;
                }
            }
        }
        FilterGroup group;
        if (itemsBean != null && itemsBean.getAttributesList() != null && itemsBean.getAttributesList().size() > 0) {
            List<AttributesModel> attrList = itemsBean.getAttributesList();
            for (int i = 0; i < attrList.size(); i++) {
                AttributesModel attrModel = attrList.get(i);
                // Attribute groups are type 1004 groups with a name but no key; each option
                // carries paramKey attributeList and its nv as the value.
                group = new FilterGroup(1004);
                group.setName(attrModel.getName());
                if (ValueUtils.isNotEmptyCollection(attrModel.getAttributeDetailList())) {
                    group.setFilterModelList(new ArrayList<>());
                    for (AttributesModel.AttributeDetailModel value : attrModel.getAttributeDetailList()) {
                        // Details without nv have no value to send, so they are skipped.
                        if (TextUtils.isEmpty(value.getNv())) {
                            continue;
                        }
                        FilterModel model = new FilterModel();
                        model.setHint(value.getValue());
                        model.setBackgroundRes(R.drawable.search_btn_selector);
                        // 是否显示可删除按钮
                        model.setCanCancel(true);
                        model.setValue(value.getNv());
                        model.setParamKey("attributeList");
                        group.getFilterModelList().add(model);
                    }
                    // From the fourth attribute on, a group can always collapse and shows no
                    // options while collapsed; the first three can collapse only with more than
                    // three options and then show three. Example: index 1 with 5 options gives
                    // canExpand true, min 3; index 0 with 2 options gives false; index 4 with 2
                    // options gives true, min 0.
                    group.setCanExpand(i >= 3 || group.getFilterModelList().size() > 3);
                    group.setExpandMinNum(i >= 3 ? 0 : 3);
                    group.setExpand(false);
                    group.setCanShowValue(group.isCanExpand());
                    // A group whose options were all skipped is not shown.
                    if (group.getFilterModelList().size() > 0){
                        filterGroups.add(group);
                    }
                }
            }
        }
        refreshAdapter();
        if (pendingDrawerOpen) {
            // 请求期间要求打开的侧边栏,数据回来后再打开
            drawerLayout.openDrawer(Gravity.END);
            pendingDrawerOpen = false;
        }
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_slide_filter, this);
        resetButton = rootView.findViewById(R.id.vip_filter_reset);
        confirmButton = rootView.findViewById(R.id.vip_filter_confirm);
        recyclerView = rootView.findViewById(R.id.vip_filter_recycler);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // Pushes the list below the status bar by using the status bar height as its top margin.
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(getContext());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        recyclerView.setLayoutParams(layoutParams);
        // 初始化 Adapter
        filterAdapter = new FilterAdapter(getContext(), filterGroups);
        filterAdapter.onPositionChanged(3);
        recyclerView.setAdapter(filterAdapter);
        filterAdapter.setSelectionListener(new FilterAdapter.SelectionChangeListener() {
            @Override
            public void onSelectionChanged() {
               if (filterCallback != null){
                   filterCallback.onSelectionChanged();
               }
            }
        });
        // 添加事件监听
        resetButton.setOnClickListener(v -> {
            filterAdapter.clearSelection();
            if (homePageEntry){
                EventBusUtils.postEvent(new EventMessage<>(8122));
            }
            if (filterCallback != null){
                filterCallback.onFilterUpdated();
            }
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setContent(GsonUtil.toJson2(getSelectMap()));
            trackViewData.setButtonName("重置");
            TrackUtil.get().report().uploadElementClick(v, trackViewData);
        });
        // 确认按钮
        confirmButton.setOnClickListener(v -> {
            // Confirm closes the drawer before notifying, then reports the selection that was
            // applied.
            setDrawerOpen(false);
            if (filterCallback != null){
                filterCallback.onFilterUpdated();
            }
            TrackViewData trackViewData = new TrackViewData();
            trackViewData.setContent(GsonUtil.toJson2(getSelectMap()));
            trackViewData.setButtonName("确定");
            TrackUtil.get().report().uploadElementClick(v, trackViewData);
        });
    }

    private void getFilterConfig() {
        // Marks the request as running so setDrawerOpen defers the open instead of starting a
        // second fetch.
        requesting = true;
        SearchFilterRequest request = new SearchFilterRequest();
        request.setScene(scene);
        // Category ids and the facade id are sent only when present.
        if (itemsBean != null && ValueUtils.isNotEmptyCollection(itemsBean.getCidList())) {
            request.setCids(itemsBean.getCidList());
        }
        request.setHomePageEntry(homePageEntry);
        if (ValueUtils.isNotEmptyText(facadeCategoryId)){
            request.setFacadeCategoryId(facadeCategoryId);
        }
        WwdzNet.getInstance().createService(SearchService.class)
                .getVIPSearchFilter(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WwdzObserver<WwdzNetResponse<List<SearchFilterModel>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<SearchFilterModel>> response) {
                        // On failure the remote groups are dropped and only attribute groups
                        // remain; requesting is reset there as well.
                        handleFilterResponse(null);
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<List<SearchFilterModel>> response) {
                        List<SearchFilterModel> data = response.getData();
                        // The home-page BUY group is inserted before conversion so it becomes the
                        // first row.
                        setHomePageEntryData(data);
                        handleFilterResponse(data);
                    }
                });
    }

    // 对齐类目数据
    public void mergeSelectValues(List<FilterGroup> classifyGroups){
        // 合并类目值
        for (int i = 0; i < classifyGroups.size(); i++) {
            // Copies selections in from another group list by case-insensitive name: each group
            // with a matching name has its selected values replaced, not merged, and groups
            // without a match keep theirs.
            FilterGroup classifyGroup = classifyGroups.get(i);
            // 遍历原列表
            for (FilterGroup group : filterGroups) {
                // 对比名称
                if (group.getName().equalsIgnoreCase(classifyGroup.getName())){
                    group.getSelectValueMap().clear();
                    group.getSelectValueMap().putAll(classifyGroup.getSelectValueMap());
                }
            }
        }
        if (filterAdapter != null){
            refreshAdapter();
        }
        //同步数据事件
        if (filterCallback != null){
            filterCallback.onFilterUpdated();
        }
    }

    public List<FilterGroup> getFilterGroupList() {
        // Returns the live list, so a caller's changes affect what the adapter shows.
        return filterGroups;
    }

    public Map<String, Object> getSelectMap() {
        // Without an adapter an empty map is returned; the flag passed is true only for scenes 212
        // and 212_mix.
        return filterAdapter != null ? filterAdapter.buildRequestParams("212".equals(scene) || "212_mix".equals(scene)) : new HashMap<>();
    }

    // 恢复操作
    public void reset(){
        // Same steps as the reset button, but without the tracking report.
        filterAdapter.clearSelection();
        if (homePageEntry){
            EventBusUtils.postEvent(new EventMessage<>(8122));
        }
        if (filterCallback != null){
            filterCallback.onFilterUpdated();
        }
    }

    public void clearFilters() {
        // Empties the shared list, so the next setDrawerOpen(true) fetches again unless a request
        // is already running.
        filterGroups.clear();
        refreshAdapter();
    }

    public void refreshAdapter() {
        if (filterAdapter != null) {
            // On tab type "4" the group named 加价幅度 is removed from the shared list before the
            // redraw.
            if (ValueUtils.equalsSafe(tabType, "4") && ValueUtils.isNotEmptyCollection(filterGroups)) {
                for (int i = 0; i < filterGroups.size(); i++) {
                    if (ValueUtils.equalsSafe("加价幅度", filterGroups.get(i).getName())) {
                        filterGroups.remove(i);
                    }
                }
            }
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载数据
     */
    public void setFilterData(FilterItemsBean itemsBean, boolean isAuction, String scene) {
        this.itemsBean = itemsBean;
        this.scene = scene;
        // Auction lists reuse groups already loaded and fetch only when none exist; other lists
        // are cleared at once and always fetched again, and the adapter is notified only when the
        // response arrives.
        if (isAuction) {
            if (filterGroups.size() == 0) {
                getFilterConfig();
            }
        } else {
            filterGroups.clear();
            getFilterConfig();
        }
    }

    /**
     * 控制侧边栏打开或关闭
     */
    public void setDrawerOpen(boolean isOpen) {
        // Opening during a request only marks the open as pending; with no groups and no request
        // running it starts a fetch. In both cases the drawer is opened at once when drawerLayout
        // is set, and the rows fill in when the data arrives.
        if (isOpen) {
            if (requesting) {
                pendingDrawerOpen = true;
            } else if (filterGroups.isEmpty()) {
                getFilterConfig();
            }
            if (drawerLayout != null) {
                drawerLayout.openDrawer(Gravity.END);
            }
        } else {
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(Gravity.END);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setFacadeCategoryId(String facadeCategoryId) {
        this.facadeCategoryId = facadeCategoryId;
    }

    public void setHomePageEntry(boolean homePageEntry) {
        this.homePageEntry = homePageEntry;
    }

    public void setHomePageEntryData(List<SearchFilterModel> data){
        // 首页入口
        if (homePageEntry) {
            SearchFilterModel searchFilterModel = new SearchFilterModel();
            SearchFilterModel.OptionModel compet = new SearchFilterModel.OptionModel();
            compet.setLabel("竞拍");
            // Values are stored as JSON string primitives so that the conversion reads them with
            // getAsString.
            compet.setValue(GsonUtil.getGson().toJsonTree("51"));
            SearchFilterModel.OptionModel flash = new SearchFilterModel.OptionModel();
            flash.setLabel("捡漏");
            flash.setValue(GsonUtil.getGson().toJsonTree("53"));
            List<SearchFilterModel.OptionModel> optionList = new ArrayList<>();
            optionList.add(compet);
            optionList.add(flash);
            searchFilterModel.setOptions(optionList);
            searchFilterModel.setName("itemType");
            searchFilterModel.setLabel("购买类型");
            searchFilterModel.setType("BUY");
            data.add(0, searchFilterModel);
        }
    }

    public void setOnFilterCallback(FilterCallback filterCallback) {
        this.filterCallback = filterCallback;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }
}
