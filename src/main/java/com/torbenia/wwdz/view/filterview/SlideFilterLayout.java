/*
 * Builds and hosts the right-hand slide-out filter panel of a DrawerLayout. Filter options are
 * fetched through SearchService for the current category ids, labels and scene. applyFilterData
 * then turns each returned model and each attribute model into a FilterGroup, carries over
 * selections and layout flags from an old group with the same name, and refreshes the
 * FilterAdapter that renders the shared filterGroups list. Views are wired in onFinishInflate, so
 * the layout has to be inflated from XML. setDrawerLayout must be called before toggleDrawer can
 * open or close anything, and selections leave through getSelectMap and SlideFilterCallback.
 */
package com.torbenia.wwdz.view.filterview;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.classify.model.AttributesModel;
import com.torbenia.wwdz.ui.search.model.SearchFilterModel;
import com.torbenia.wwdz.ui.search.model.SearchFilterRequest;
import com.torbenia.wwdz.ui.search.service.SearchService;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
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

public class SlideFilterLayout extends FrameLayout {
    private DrawerLayout drawerLayout;
    private RecyclerView recyclerView;
    private TextView resetView, confirmView;
    /**
     * The adapter is given this very list, so it is cleared and refilled in place and every change
     * must be followed by a notify call.
     */
    private final List<FilterGroup> filterGroups = new ArrayList<>();
    private FilterAdapter adapter;
    /**
     * True from getFilterConfig until applyFilterData runs, on success and on failure alike;
     * toggleDrawer reads it to defer opening.
     */
    private boolean requesting = false;
    /**
     * Set when the drawer is asked to open while a request runs; applyFilterData opens the drawer
     * once and clears it.
     */
    private boolean openDrawerWhenLoaded = false;
    /**
     * While false, setFilterParams refetches only as long as no group has been loaded.
     */
    private boolean canReload = false;
    /**
     * Passed unchanged to buildRequestParams each time getSelectMap is called.
     */
    private boolean needDisplayMoney = false;
    private SlideFilterCallback callback;
    private String scene = "";
    /**
     * Request inputs are kept between calls so that toggleDrawer can refetch with the values last
     * given to setFilterParams.
     */
    private final List<Integer> cids = new ArrayList<>();
    private final List<Integer> labelList = new ArrayList<>();
    private final List<AttributesModel> attributeModels = new ArrayList<>();

    public SlideFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideFilterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Moves state from the previous group with the same name onto its rebuilt replacement.
     * Selected values are copied only for keys the new group still offers, so options missing from
     * the new response drop out of the selection. Whenever both groups exist and the new one has a
     * key, the expand, spacing, canExpand and edge flags are taken from the old group and override
     * the defaults set in applyFilterData.
     */
    private void copySelectionState(FilterGroup oldGroup, FilterGroup newGroup) {
        if (oldGroup == null || newGroup == null || TextUtils.isEmpty(newGroup.getKey())) {
            return;
        }
        Map<String, String> oldMap = oldGroup.getSelectValueMap();
        if (oldMap.size() > 0) { // 直接复用SelectValueMap
            // For type 1002, which applyFilterData builds for RANGE, the single model's min and
            // max limits name the two keys to copy, and any tag entries under it are copied by
            // their own keys.
            if (newGroup.getType() == 1002 || newGroup.getType() == 1003) { // 找到自定义项中唯一的一个item
                if (newGroup.getFilterModelList().size() > 0) {
                    FilterModel newTagModel = newGroup.getFilterModelList().get(0);
                    FilterModel minLimit = newTagModel.getMinLimit();
                    FilterModel maxLimit = newTagModel.getMaxLimit();
                    // Limits are read without null checks, so the first model of a 1002 or 1003
                    // group must carry both a min and a max limit.
                    String minKey = minLimit.getParamKey();
                    String maxKey = maxLimit.getParamKey();
                    String minValue = oldMap.get(minKey), maxValue = oldMap.get(maxKey);
                    if (!TextUtils.isEmpty(minValue)) {
                        newGroup.getSelectValueMap().put(minKey, minValue);
                    }
                    if (!TextUtils.isEmpty(maxValue)) {
                        newGroup.getSelectValueMap().put(maxKey, maxValue);
                    }
                    List<FilterModel> newTagList = newTagModel.getTagList();
                    if (newTagList.size() > 0) {
                        for (int i = 0; i < newTagList.size(); i++) {
                            FilterModel item = newTagList.get(i);
                            String paramKey = item.getParamKey();
                            String s = oldMap.get(paramKey);
                            if (!TextUtils.isEmpty(s)) {
                                newGroup.getSelectValueMap().put(paramKey, s);
                            }
                        }
                    }
                }
            } else if (newGroup.getType() == 1001) {
                if (newGroup.getFilterModelList().size() > 0) {
                    // For type 1001 only the first model's key is looked up.
                    String key = newGroup.getFilterModelList().get(0).getParamKey();
                    if (!TextUtils.isEmpty(key)) {
                        String value = oldMap.get(key);
                        if (!TextUtils.isEmpty(value)) {
                            newGroup.getSelectValueMap().put(key, value);
                        }
                    }
                }
            } else if (newGroup.getType() == 1005 || newGroup.getType() == 1004) {
                List<FilterModel> filterModelList = newGroup.getFilterModelList();
                if (filterModelList.size() > 0) {
                    for (FilterModel item : filterModelList) {
                        // Option entries are looked up under paramKey + "@" + value, so an
                        // attribute option with value 12 reads attributeList@12. Each option has
                        // its own entry, which lets several entries carry over for a multi-select
                        // group.
                        String key = item.getParamKey() + "@" + item.getValue();
                        String value = oldMap.get(key);
                        if (!TextUtils.isEmpty(value)) {
                            newGroup.getSelectValueMap().put(key, value);
                        }
                    }
                }
            }
        }
        newGroup.setExpand(oldGroup.isExpand());
        newGroup.setSpaceHeightDp(oldGroup.getSpaceHeightDp());
        newGroup.setCanExpand(oldGroup.isCanExpand());
        newGroup.setSpaceIncludeEdge(oldGroup.isSpaceIncludeEdge());
    }

    // 转换数据模型，更新UI
    private void applyFilterData(List<SearchFilterModel> modelList) {
        // The snapshot is taken before clearing so that copySelectionState can still read the
        // previous groups.
        List<FilterGroup> oldFilterGroup = new ArrayList<>();
        oldFilterGroup.addAll(filterGroups);
        // Reset first, so that a failed request, which passes null, also ends the pending state.
        requesting = false;
        filterGroups.clear();
        // The adapter reads filterGroups directly, so it is told about the clear before the list
        // is rebuilt.
        adapter.notifyDataSetChanged();
        if (ValueUtils.isNotEmptyCollection(modelList)) { // 转换真实数据
            for (SearchFilterModel parentModel : modelList) { // 转换数据模型
                FilterGroup targetGroup = null;
                // A RANGE model becomes one 1002 group with one child whose min and max take the
                // left and right names and placeholders; getLeft and getRight are used unchecked.
                if ("RANGE".equals(parentModel.getType())) { // 自定义
                    targetGroup = new FilterGroup(1002);
                    targetGroup.setKey(parentModel.getName());
                    targetGroup.setName(parentModel.getLabel());
                    targetGroup.setTip(parentModel.getLabelDesc());
                    targetGroup.setSpaceIncludeEdge(false);
                    targetGroup.setSpaceHeightDp(0);

                    FilterModel min = new FilterModel();
                    min.setHint(parentModel.getLeft().getPlaceholder());
                    min.setParamKey(parentModel.getLeft().getName());

                    FilterModel max = new FilterModel();
                    max.setHint(parentModel.getRight().getPlaceholder());
                    max.setParamKey(parentModel.getRight().getName());

                    FilterModel rangeChild = new FilterModel();
                    rangeChild.setMinLimit(min);
                    rangeChild.setMaxLimit(max);

                    targetGroup.setFilterModelList(Arrays.asList(rangeChild));
                } else if ("SELECT".equals(parentModel.getType()) || "MULTI_SELECT".equals(parentModel.getType())) { // 单选，多选
                    List<SearchFilterModel.OptionModel> options = parentModel.getOptions();
                    // A select type with no options produces no group at all.
                    if (options == null || options.size() <= 0) {
                        continue;
                    }
                    if ("SELECT".equals(parentModel.getType())) {
                        targetGroup = new FilterGroup(1004);
                    } else {
                        targetGroup = new FilterGroup(1005);
                    }
                    targetGroup.setKey(parentModel.getName());
                    targetGroup.setName(parentModel.getLabel());
                    targetGroup.setFilterModelList(new ArrayList<>());
                    targetGroup.setSpaceHeightDp(10);
                    targetGroup.setExpand(true);
                    targetGroup.setSpaceIncludeEdge(false);
                    // Each option becomes a cancellable chip keyed by the group name, so all chips
                    // in a group share one param key and differ by value.
                    for (int i = 0; i < options.size(); i++) {
                        SearchFilterModel.OptionModel option = options.get(i);
                        FilterModel filterModel = new FilterModel();
                        filterModel.setBackgroundRes(R.drawable.selector_slide_filter_item);
                        filterModel.setHint(option.getLabel());
                        filterModel.setCanCancel(true);
                        filterModel.setParamKey(parentModel.getName());

                        // For an array value only the first element is kept; an empty array leaves
                        // the value unset and the option is dropped below.
                        if (option.getValue().isJsonArray()) { // 多选有多个value，选择第一个
                            JsonArray jsonArray = option.getValue().getAsJsonArray();
                            if (jsonArray.size() > 0) {
                                filterModel.setValue(jsonArray.get(0).getAsString());
                            }
                        } else {
                            filterModel.setValue(option.getValue().getAsString());
                        }
                        if (!TextUtils.isEmpty(filterModel.getValue())) { // 值为空时不显示
                            targetGroup.getFilterModelList().add(filterModel);
                        }
                    }
                }

                // Types other than RANGE, SELECT and MULTI_SELECT leave targetGroup null and are
                // skipped.
                if (targetGroup != null) {
                    FilterGroup oldGroup = findGroupByName(oldFilterGroup, targetGroup); // 查找匹配
                    copySelectionState(oldGroup, targetGroup);
                    filterGroups.add(targetGroup);
                }
            }
        }

        // 填充attributes
        if (attributeModels != null && attributeModels.size() > 0) {
            // Walks backwards to the last group of type 1002 or 1001 and gives only that one 10dp
            // spacing, overriding any value copied from its old group, before the attribute groups
            // are appended after it.
            for (int n = filterGroups.size() - 1; n >= 0; n--) { // 修改最新一个对象
                FilterGroup item = filterGroups.get(n);
                if (1002 == item.getType() || 1001 == item.getType()) {
                    filterGroups.get(n).setSpaceHeightDp(10);
                    break;
                }
            }
        }
        if (attributeModels != null && attributeModels.size() > 0 && ValueUtils.isNotEmptyCollection(attributeModels)) {
            for (int i = 0; i < attributeModels.size(); i++) {
                AttributesModel attribute = attributeModels.get(i); // 外层
                // Attribute groups are always single-select 1004 groups, and an attribute with an
                // empty detail list produces nothing.
                FilterGroup targetGroup = new FilterGroup(1004);
                targetGroup.setName(attribute.getName());
                if (ValueUtils.isNotEmptyCollection(attribute.getAttributeDetailList())) {
                    // Example: an attribute at index 1 with 5 details gets expandMinNum 3 and
                    // canExpand true. At index 0 with 2 details it gets canExpand false, so
                    // canShowValue is false as well. From index 3 on, expandMinNum is 0 and
                    // canExpand is always true.
                    targetGroup.setExpandMinNum(i < 3 ? 3 : 0);
                    targetGroup.setExpand(false);
                    targetGroup.setKey(attribute.getName());
                    targetGroup.setFilterModelList(new ArrayList<>());
                    for (AttributesModel.AttributeDetailModel item : attribute.getAttributeDetailList()) {
                        // A detail without nv is skipped, because nv becomes the chip value.
                        if (TextUtils.isEmpty(item.getNv())) {
                            continue;
                        }
                        FilterModel detailModel = new FilterModel();
                        detailModel.setHint(item.getValue());
                        detailModel.setBackgroundRes(R.drawable.selector_slide_filter_item);
                        detailModel.setCanCancel(true);
                        detailModel.setValue(item.getNv());
                        // Every attribute chip shares the key attributeList and is told apart only
                        // by its value.
                        detailModel.setParamKey("attributeList");
                        targetGroup.getFilterModelList().add(detailModel);
                    }
                    targetGroup.setCanExpand(i >= 3 || targetGroup.getFilterModelList().size() > 3);
                    targetGroup.setCanShowValue(targetGroup.isCanExpand());
                    // The group is added only if at least one detail survived; copySelectionState
                    // may then replace canExpand with the old group's value, while canShowValue
                    // keeps the value computed here.
                    if (targetGroup.getFilterModelList().size() > 0) {
                        FilterGroup oldGroup = findGroupByName(oldFilterGroup, targetGroup); // 查找匹配
                        copySelectionState(oldGroup, targetGroup);
                        filterGroups.add(targetGroup);
                    }
                }
            }
        }

        adapter.notifyDataSetChanged();
        // The drawer is opened after the final notify, so it shows the filled list.
        if (openDrawerWhenLoaded) { // 加载完成后打开筛选抽屉
            drawerLayout.openDrawer(GravityCompat.END);
            openDrawerWhenLoaded = false;
        }
    }

    // 按名称查找旧的筛选组
    private FilterGroup findGroupByName(List<FilterGroup> groupList, FilterGroup target) {
        // Matches on display name rather than key, and the first match wins. With no name, null is
        // returned and the new group keeps its defaults.
        if (groupList == null || target == null || TextUtils.isEmpty(target.getName())) {
            return null;
        }
        for (FilterGroup item : groupList) {
            if (target.getName().equals(item.getName())) {
                return item;
            }
        }
        return null;
    }

    // 请求筛选项
    private void getFilterConfig() {
        // Cleared only in applyFilterData, which both observer branches call.
        requesting = true;
        SearchFilterRequest request = new SearchFilterRequest();
        // Empty lists and an empty scene are left off the request rather than sent.
        if (cids != null & cids.size() > 0) {
            request.setCids(cids);
        }
        if (labelList != null && labelList.size() > 0) {
            request.setLabelList(labelList);
        }
        if (!TextUtils.isEmpty(scene)) {
            request.setScene(scene);
        }
        WwdzNet.getInstance()
                .createService(SearchService.class)
                .searchCondition(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WwdzObserver<WwdzNetResponse<List<SearchFilterModel>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType netError, WwdzNetResponse<List<SearchFilterModel>> data) {
                        // A failure is treated as an empty response: server groups disappear, but
                        // attribute groups are still rebuilt from attributeModels.
                        applyFilterData(null);
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<List<SearchFilterModel>> data) {
                        List<SearchFilterModel> modelList = data.getData();
                        applyFilterData(modelList);
                    }
                });
    }

    private void initViews() {
        // Inflated with this as the root, so the panel's children attach directly to the layout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_slide_filter, this);
        resetView = rootView.findViewById(R.id.tv_reset);
        confirmView = rootView.findViewById(R.id.tv_confirm);
        recyclerView = rootView.findViewById(R.id.rv_slide_filter);

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // The list gets a top margin equal to the status bar height.
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(getContext());
        MarginLayoutParams params = (MarginLayoutParams) recyclerView.getLayoutParams();
        params.topMargin = statusBarHeight;
        recyclerView.setLayoutParams(params);

        // The adapter receives filterGroups itself, so applyFilterData only has to notify it.
        adapter = new FilterAdapter(getContext(), filterGroups);
        adapter.onPositionChanged(3);
        recyclerView.setAdapter(adapter);
        // Every selection change inside the adapter is forwarded as onFilterChanged, while the
        // reset and confirm buttons use onFilterAction.
        adapter.setSelectionListener(new FilterAdapter.SelectionChangeListener() {
            @Override
            public void onSelectionChanged() {
                if (callback != null) {
                    callback.onFilterChanged();
                }
            }
        });

        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is cleared before the callback runs, so both the host and the
                // tracked content see the cleared map.
                adapter.clearSelection();
                if (callback != null) {
                    callback.onFilterAction();
                }
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setContent(GsonUtil.toJson2(getSelectMap()));
                trackViewData.setButtonName("重置");
                TrackUtil.get().report().uploadElementClick(v, trackViewData);
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is closed before the host is told to apply the filter.
                toggleDrawer(false);
                if (callback != null) {
                    callback.onFilterAction();
                }
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setContent(GsonUtil.toJson2(getSelectMap()));
                trackViewData.setButtonName("确定");
                TrackUtil.get().report().uploadElementClick(v, trackViewData);
            }
        });
    }

    public void setDrawerLayout(DrawerLayout layout) {
        drawerLayout = layout;
        if (layout != null) {
            // Only the close event does anything: it hides the soft keyboard each time the drawer
            // finishes closing.
            layout.addDrawerListener(new DrawerLayout.DrawerListener() {

                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {

                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    InputMethodUtil.hideKeyboardForView(getContext(), layout);
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
        }
    }

    /**
     * Returns an empty map before onFinishInflate has created the adapter.
     */
    public Map<String, Object> getSelectMap() {
        if (adapter != null) {
            return adapter.buildRequestParams(needDisplayMoney);
        }
        return new HashMap<>();
    }

    /**
     * Refetches only when canReload is set or nothing has been loaded yet; otherwise the arguments
     * are ignored and the old lists stay. selectedAttributeModels goes to addAll unchecked, so it
     * must be non-null, though it may be empty. Example: with canReload false and groups already
     * shown, a second call changes nothing.
     */
    public void setFilterParams(List<Integer> selectedCids, List<Integer> selectedLabels, List<AttributesModel> selectedAttributeModels) {
        if (canReload || filterGroups.size() == 0) {
            cids.clear();
            if (selectedCids != null && selectedCids.size() > 0) {
                cids.addAll(selectedCids);
            }
            labelList.clear();
            if (selectedLabels != null && selectedLabels.size() > 0) {
                labelList.addAll(selectedLabels);
            }
            attributeModels.clear();
            attributeModels.addAll(selectedAttributeModels);
            getFilterConfig();
        }
    }

    /**
     * Opening during a request marks the drawer to be opened again by applyFilterData, and opening
     * with nothing loaded and no request starts a fetch. In both cases the drawer opens at once
     * with whatever is loaded. Without a drawerLayout, neither direction has any effect here.
     */
    public void toggleDrawer(boolean open) {
        if (open) {
            if (requesting) {
                openDrawerWhenLoaded = true;
            } else if (filterGroups.isEmpty()) {
                getFilterConfig();
            }
            if (drawerLayout != null) {
                drawerLayout.openDrawer(GravityCompat.END);
            }
        } else {
            if (drawerLayout != null) {
                drawerLayout.closeDrawer(GravityCompat.END);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views and the adapter exist only from this point, so every earlier call finds adapter
        // null.
        initViews();
    }

    public void setCanReload(boolean canReload) {
        this.canReload = canReload;
    }

    public void setNeedDisplayMoney(boolean needDisplayMoney) {
        this.needDisplayMoney = needDisplayMoney;
    }

    public void setOnFilterCallback(SlideFilterCallback callback) {
        this.callback = callback;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * onFilterAction follows the reset and confirm buttons; onFilterChanged follows each selection
     * change in the adapter.
     */
    public interface SlideFilterCallback {
        void onFilterAction();

        void onFilterChanged();
    }
}
