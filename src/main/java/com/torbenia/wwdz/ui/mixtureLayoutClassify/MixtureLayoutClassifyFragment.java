/*
 * Hosts a second-level category page made of a filter header and one child list fragment, where
 * the tab type picks which child is used. newInstance fills the tab, category id, top config and
 * flags through setters before the view exists. initView then configures the header, creates the
 * VIP-selected child for tab types "1" and "2" or the main-station child for "3", and wires the
 * callbacks. Changes from the header, the tag popup and event-bus messages all end in
 * refreshSubFragment, which builds a parameter map and passes it to the child's fetchPage. On
 * home-page entry the combined sub-category data is fetched, and initView does not request the
 * list itself.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.classify.model.FilterItemsBean;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.model.MixtureCategoryModel;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.filterview.FilterHeaderLayout;
import com.torbenia.wwdz.view.filterview.popup.TagPopupWindow;
import com.torbenia.wwdz.view.filterview.model.FilterModel;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 混合布局专用二级页
 */
@IgnorePageTrack
public class MixtureLayoutClassifyFragment extends BaseFragment {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.filter_layout)
    FilterHeaderLayout filterHeaderLayout;

    /**
     * Current tab. Its tab type selects both the child fragment and the sort options, and initView
     * and setupFilterHeader do nothing while it is null.
     */
    private MixtureLayoutClassifyActionBarModel.SearchTab tabModel;
    private String categoryId;
    /**
     * Top config whose selected required attributes are merged into request maps. The tag popup
     * replaces entries in it, and event code 8124 empties its attribute list.
     */
    private MixtureLayoutClassifyActionBarModel actionBarModel;
    /**
     * Sort options built by setupFilterHeader and reused by applyActionBarModel. They can be null
     * when the tab type is not "1", "2" or "3".
     */
    private List<FilterModel> filterModels;
    private boolean isHomePageEntry;
    private boolean showVipBanner;
    /**
     * Created in initView. It stays null for other tab types, and refreshSubFragment then returns
     * at once.
     */
    private BaseFragment childFragment;
    /**
     * Filter delivered by event code 8064. collectFilterMap adds its param key and value to the
     * VIP request map.
     */
    private FilterModel selectedFilter;

    /**
     * 创建二级页实例
     *
     * @param isHomePageEntry 是否为首页入口
     * @param showVipBanner   传给VIP精选页的banner开关
     * @param categoryId      分类id
     * @param tabModel        当前tab
     * @param actionBarModel  二级页顶部配置
     * @return 二级页实例
     */
    public static MixtureLayoutClassifyFragment newInstance(
            boolean isHomePageEntry,
            boolean showVipBanner,
            String categoryId,
            MixtureLayoutClassifyActionBarModel.SearchTab tabModel,
            MixtureLayoutClassifyActionBarModel actionBarModel
    ) {
        // Values are handed over through setters rather than constructor arguments. initView and
        // setupFilterHeader read them, so they must be set before the view is created.
        MixtureLayoutClassifyFragment fragment = new MixtureLayoutClassifyFragment();
        fragment.setTabModel(tabModel);
        fragment.setCategoryId(categoryId);
        fragment.setActionBarModel(actionBarModel);
        fragment.setHomePage(isHomePageEntry);
        fragment.setVipBanner(showVipBanner);
        return fragment;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setHomePage(boolean homePage) {
        isHomePageEntry = homePage;
    }

    public void setActionBarModel(MixtureLayoutClassifyActionBarModel actionBarModel) {
        this.actionBarModel = actionBarModel;
    }

    public void setTabModel(MixtureLayoutClassifyActionBarModel.SearchTab tabModel) {
        this.tabModel = tabModel;
    }



    /**
     * 设置顶部必要条件
     */
    public void applyActionBarModel() {
        // Returns while the header view is not bound yet. Past this point tabModel must be
        // non-null, since its tab type is read.
        if (filterHeaderLayout == null) {
            return;
        }
        // The second argument is false only for tab type "3", matching setupFilterHeader.
        filterHeaderLayout.setNormalFilterData(filterModels,
                !"3".equals(tabModel.getTabType()));
        // Clears any earlier choice so the re-applied sort list starts from its reset state.
        if (filterHeaderLayout.getNormalFilterLayout() != null) {
            filterHeaderLayout.getNormalFilterLayout().resetSelection();
        }
        //通过深拷贝的形式去修改
        Gson gson = GsonUtil.createGson();
        // The JSON round trip gives the tag window its own copy. Selections made there do not
        // touch actionBarModel until the popup's onConfirm writes them back.
        MixtureLayoutClassifyActionBarModel cloneActionBarModel = gson.fromJson(gson.toJson(actionBarModel), MixtureLayoutClassifyActionBarModel.class);
        filterHeaderLayout.setTagSelectWindowData(cloneActionBarModel.getRequiredAttributesList(), cloneActionBarModel.getBlackGroundVO());
    }

    public void setVipBanner(boolean showVipBanner) {
        this.showVipBanner = showVipBanner;
    }

    @Override
    public String getPageTitle() {
        return tabModel != null ? tabModel.getTabName() : super.getPageTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mixture_layout_classify;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a tab nothing is configured and no child is created, so later refreshes do
        // nothing.
        if (tabModel == null) {
            return;
        }

        filterHeaderLayout.bindLifecycle(getContext());

        // Builds sort options and tag filters first, so collectFilterMap has header data before
        // any list request below.
        setupFilterHeader();

        //首页入口时获取组合子分类数据
        if (isHomePageEntry) {
            loadCombinedSubCategory();
        }

        // Types "1" and "2" share the VIP-selected list. The "3" branch mirrors this one with a
        // different child class, tag and back-to-top method.
        if ("1".equals(tabModel.getTabType())
                || "2".equals(tabModel.getTabType())) {
            childFragment = MixtureLayoutClassifyVIPSelectedFragment.newInstance(
                    showVipBanner, isHomePageEntry);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flContainer, childFragment, "vip_selected_fragment")
                    .commitAllowingStateLoss();
            ((MixtureLayoutClassifyVIPSelectedFragment) childFragment).setFilterCallback(this::onVipFilterChanged);
            // The transaction is committed asynchronously, so the child's RecyclerView may not
            // exist yet. The 300 ms post attaches it to the activity's float window and
            // back-to-top button afterwards. Any exception while posting is only printed.
            try {
                if (getView()!=null)
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The binding happens only when the host is MixtureLayoutClassifyActivity,
                        // because the float window and top button are its fields.
                        if(getActivity() instanceof MixtureLayoutClassifyActivity){
                            //二级页返回顶部
                            ((MixtureLayoutClassifyActivity)getActivity()).floatWindowView.attachToRecyclerView(((MixtureLayoutClassifyVIPSelectedFragment)childFragment).getRecyclerView());
                            ((MixtureLayoutClassifyVIPSelectedFragment)childFragment).setBackToTopView(((MixtureLayoutClassifyActivity)getActivity()).ivVIPSelectedTop);
                        }
                    }
                },300);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if ("3".equals(tabModel.getTabType())) {
            // Built without arguments. Its data listener feeds filter items back into the header,
            // the same way as the VIP child.
            childFragment = new MixtureLayoutClassifyMainStationFragment();
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.flContainer, childFragment, "main_station_fragment")
                    .commitAllowingStateLoss();
            ((MixtureLayoutClassifyMainStationFragment) childFragment).setDataListener(this::onMainStationFilterChanged);
            try {
                if (getView()!=null)
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(getActivity() instanceof MixtureLayoutClassifyActivity){
                                //二级页返回顶部
                                ((MixtureLayoutClassifyActivity)getActivity()).floatWindowView.attachToRecyclerView(((MixtureLayoutClassifyMainStationFragment)childFragment).getRecyclerView());
                                ((MixtureLayoutClassifyMainStationFragment)childFragment).bindBackToTopButton(((MixtureLayoutClassifyActivity)getActivity()).ivVIPSelectedTop);
                            }
                        }
                    },300);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        //非首页入口时直接请求列表
        if (!isHomePageEntry) {
            // Only non-home entries load the list here. Home entries skip this, and the combined
            // sub-category request above goes to the header instead.
            this.refreshSubFragment(false);
        }

        //筛选器回调
        filterHeaderLayout.setOnCallback(this::refreshWindow);
        filterHeaderLayout.setOnIDCallback(new FilterHeaderLayout.FacadeIdCallback() {
            @Override
            public void onFacadeIdChanged(String facadeId) {
                if (tabModel != null && ValueUtils.isNotEmptyText(facadeId)) {
                    // Only records the chosen id on the tab model. The next refresh sends it,
                    // because tabModel is passed to fetchPage.
                    tabModel.setFacadeCategoryId2(Long.parseLong(facadeId));
                }
            }

            @Override
            public void onFacadeIdCleared() {
                // Clearing the id reloads at once, without resetting the list.
                MixtureLayoutClassifyFragment.this.refreshSubFragment(false);
            }
        });
        filterHeaderLayout.setHomePageEntry(isHomePageEntry);
    }

    /**
     * 隐藏标签选择窗口
     */
    public void dismissTagWindow(){
        if (filterHeaderLayout != null && filterHeaderLayout.getTagSelectWindowLayout() != null) {
            filterHeaderLayout.getTagSelectWindowLayout().dismissPopup();
        }
    }

    /**
     * 获取整合的筛选入参
     */
    public Map<String, Object> collectFilterMap() {
        // Starts from the header's map and appends the key of every selected detail in
        // actionBarModel's required attributes to "attributeList". For example, header ["a"] plus
        // selected keys "k1" and "k2" gives ["a", "k1", "k2"]. Any exception, such as a null map,
        // returns a fresh header map without these additions.
        try {
            Map<String, Object> map = filterHeaderLayout.getFilterMap();
            List<String> attributeArray = null;

            if (ValueUtils.isNotEmptyMap(map)) {
                // Assumes the header stores a List<String> under "attributeList". Keys are
                // appended to that same list object.
                attributeArray = (List<String>) map.get("attributeList");
            }
            //收集已选中的必选属性
            List<MixtureLayoutClassifyActionBarModel.RequiredAttributesBean> list = actionBarModel
                    .getRequiredAttributesList();
            for (int i = 0; i < list.size(); i++) {
                List<MixtureLayoutClassifyActionBarModel.RequiredAttributesBean.AttributeDetail>
                        details = list.get(i).getAttributeDetailList();
                for (int j = 0; j < details.size(); j++) {
                    if (details.get(j)
                            .isSelected()) {
                        // A missing or empty list is replaced by a new one, so the first selected
                        // key starts a fresh list.
                        if (ValueUtils.isNotEmptyCollection(attributeArray)) {
                            attributeArray.add(details.get(j).getKey());
                        } else {
                            attributeArray = new ArrayList<>();
                            attributeArray.add(details.get(j).getKey());
                        }
                    }
                }
            }
            // Written back only when non-empty, so no empty "attributeList" is added.
            if (ValueUtils.isNotEmptyCollection(attributeArray)) {
                map.put("attributeList", attributeArray);
            }

            // The event-supplied filter is put last, so it overwrites any header value under the
            // same key.
            if (ValueUtils.isNotEmptyObject(selectedFilter) && ValueUtils.isNotEmptyText(selectedFilter.getParamKey())) {
                map.put(selectedFilter.getParamKey(), selectedFilter.getValue());
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return filterHeaderLayout.getFilterMap();
        }
    }



    /**
     * Configures the header from tabModel in order: the VIP slide layout, the tag popup listener,
     * the sort options for the tab type, and then the tag area. The tag area shows either
     * actionBarModel's required attributes or the tab's sub-categories.
     */
    public void setupFilterHeader() {
        if (tabModel == null) {
            return;
        }

        // 配置VIP过滤器布局
        if (filterHeaderLayout.getVipSlideFilterLayout() != null) {
            filterHeaderLayout.getVipSlideFilterLayout().setFacadeCategoryId(categoryId);
            // Passes the tab view, not the tab type, to the slide layout.
            filterHeaderLayout.getVipSlideFilterLayout().setTabType(tabModel.getTabView());
        }

        // 配置标签选择弹窗接口
        filterHeaderLayout.setTagSelectPopupWindowInterface(new TagPopupWindow.Listener() {
            @Override
            public void onConfirm(
                    int position,
                    List<MixtureLayoutClassifyActionBarModel.RequiredAttributesBean.AttributeDetail> attributeDetailList
            ) {
                try {
                    // position indexes the required-attributes list, and its detail list is
                    // replaced by the popup's result. The refresh below runs even when there is no
                    // config, and any exception is only printed.
                    if (actionBarModel != null && ValueUtils.isNotEmptyCollection(actionBarModel.getRequiredAttributesList())) {
                        actionBarModel.getRequiredAttributesList().get(position).setAttributeDetailList(attributeDetailList);
                    }
                    // 刷新子Fragment
                    MixtureLayoutClassifyFragment.this.refreshSubFragment(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 获取可用的过滤器列表
        String tabType = tabModel.getTabType();
        // An empty or missing tab type gives an empty list. An unknown non-empty type gives null
        // from getFilterListForType.
        if (ValueUtils.isNotEmptyText(tabType)) {
            filterModels = getFilterListForType(tabType);
        } else {
            filterModels = new ArrayList<>();
        }

        // 配置普通过滤器
        filterHeaderLayout.setNormalFilterData(filterModels, !"3".equals(tabType));

        // 配置标签过滤器
        if (ValueUtils.isNotEmptyObject(actionBarModel) && ValueUtils.isNotEmptyCollection(actionBarModel.getRequiredAttributesList())) {
            // Required attributes exist, so the tag window shows them through applyActionBarModel.
            applyActionBarModel();
        } else {
            // Otherwise the tag window is hidden and each sub-category becomes an "fCid" tag
            // filter built from its facade category id and name. No sub-categories gives an empty
            // tag list.
            ViewUtils.setVisible(filterHeaderLayout.getTagSelectWindowLayout(), false);

            List<MixtureLayoutClassifyActionBarModel.FacadeFrontSubCategoryVOBean> subCategories = tabModel.getSubCategories();
            List<FilterModel> availableFilters = new ArrayList<>();

            if (ValueUtils.isNotEmptyCollection(subCategories)) {
                for (int j = 0; j < subCategories.size(); j++) {
                    MixtureLayoutClassifyActionBarModel.FacadeFrontSubCategoryVOBean category = subCategories.get(j);
                    availableFilters.add(new FilterModel("fCid", category.getFacadeCategoryId(), category.getName()));
                }
            }
            filterHeaderLayout.setTagFilterData(availableFilters);
        }
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // Code 8124 empties the required attributes, so later VIP requests carry none of them.
        // Code 8064 stores a FilterModel payload for collectFilterMap. Other codes and payload
        // types are ignored.
        int code = message.getCode();
        if (code == 8124) {
            if (actionBarModel != null && ValueUtils.isNotEmptyCollection(actionBarModel.getRequiredAttributesList())) {
                actionBarModel.getRequiredAttributesList()
                        .clear();
            }
        }else if (code == 8064){
            if(ValueUtils.isNotEmptyObject(message.getData())){
                if(message.getData() instanceof FilterModel){
                    selectedFilter=(FilterModel)message.getData();
                }
            }
        }
    }

    public void refreshSubFragment(boolean resetList) {
        if (childFragment == null) {
            return;
        }
        // Only the VIP child gets the merged map. The main-station child gets the bare header map,
        // so required attributes and selectedFilter are not sent to it. The first argument to
        // fetchPage is always true here.
        if (childFragment instanceof MixtureLayoutClassifyVIPSelectedFragment) {
            ((MixtureLayoutClassifyVIPSelectedFragment) childFragment).fetchPage(true, tabModel, collectFilterMap(), resetList);
        } else if (childFragment instanceof MixtureLayoutClassifyMainStationFragment) {
            ((MixtureLayoutClassifyMainStationFragment) childFragment).fetchPage(true, tabModel, filterHeaderLayout.getFilterMap(), resetList);
        }
    }

    /**
     * 获取特定标签类型的过滤器列表
     *
     * @param tabType 标签类型
     * @return 过滤器列表，如果不支持则返回null
     */
    private List<FilterModel> getFilterListForType(String tabType) {
        switch (tabType) {
            case "1":
                return buildSimpleOrderFilters();
            case "2":
                // For type "2", home entry comes first, then tab view "4", and otherwise the
                // nested list. For example, a non-home tab with view "4" gets the four price
                // options.
                if (isHomePageEntry) {
                    return buildSynthesisOrderFilters();
                }
                if (tabModel != null && "4".equals(tabModel.getTabView())) {
                    return buildPriceOrderFilters();
                }
                return buildNestedPriceOrderFilters();
            case "3":
                return buildListingOrderFilters();
        }
        // Returned for any type other than "1", "2" and "3".
        return null;
    }

    /**
     * 创建简单排序过滤器列表
     *
     * @return 简单排序过滤器列表
     */
    private List<FilterModel> buildSimpleOrderFilters() {
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("orderType", "4", "综合"));
        list.add(new FilterModel("orderType", "1", "上新"));
        list.add(new FilterModel("orderType", "5", "即将截拍"));
        return list;
    }

    /**
     * 创建价格排序过滤器列表
     *
     * @return 价格排序过滤器列表
     */
    private List<FilterModel> buildPriceOrderFilters() {
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("orderType", "0", "综合"));
        list.add(new FilterModel("orderType", "1", "上新"));
        list.add(new FilterModel("orderType", "4", "价格最高"));
        list.add(new FilterModel("orderType", "3", "价格最低"));
        return list;
    }

    /**
     * 创建上架排序过滤器列表
     *
     * @return 上架排序过滤器列表
     */
    private List<FilterModel> buildListingOrderFilters() {
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("orderType", "4", "综合"));
        list.add(new FilterModel("orderType", "1", "最新上架"));
        list.add(new FilterModel("orderType", "2", "价格最低"));
        list.add(new FilterModel("orderType", "3", "价格最高"));
        return list;
    }

    /**
     * 创建嵌套价格排序过滤器列表
     *
     * @return 嵌套价格排序过滤器列表
     */
    private List<FilterModel> buildNestedPriceOrderFilters() {
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("orderType", "0", "综合"));
        list.add(new FilterModel("orderType", "1", "上新"));
        list.add(new FilterModel("orderType", "2", "即将截拍"));
        // The price entry holds value "3" itself and carries two children with values "3" and "4"
        // under the same label.
        FilterModel priceFilter = new FilterModel("orderType", "3", "价格");
        List<FilterModel> subList = new ArrayList<>();
        FilterModel lowPriceFilter = new FilterModel("orderType", "3", "价格");
        FilterModel highPriceFilter = new FilterModel("orderType", "4", "价格");
        subList.add(lowPriceFilter);
        subList.add(highPriceFilter);
        priceFilter.setTagList(subList);
        list.add(priceFilter);
        return list;
    }

    /**
     * 创建综合排序过滤器列表
     *
     * @return 综合排序过滤器列表
     */
    private List<FilterModel> buildSynthesisOrderFilters() {
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("orderType", "0", "综合排序"));
        list.add(new FilterModel("orderType", "4", "价格最高"));
        list.add(new FilterModel("orderType", "3", "价格最低"));
        return list;
    }

    // 筛选项回调
    public interface OnFilterItemListener {
        void onFilterItemSelected(FilterItemsBean filterItemsBean);
    }

    private void onVipFilterChanged(FilterItemsBean filterItemsBean) {
        applyFilterBean(filterItemsBean);
    }

    private void onMainStationFilterChanged(FilterItemsBean filterItemsBean) {
        applyFilterBean(filterItemsBean);
    }

    private void applyFilterBean(FilterItemsBean filterItemsBean) {
        if (filterHeaderLayout == null) {
            return;
        }
        // Outside home entry only the first bean is applied, because the header then already has
        // items. On home entry every bean replaces the items.
        boolean shouldUpdate = !filterHeaderLayout.hasFilterItems() || isHomePageEntry;
        if (!shouldUpdate) {
            return;
        }
        // Chooses "212_mix" when isNoneBashuGoods is true, otherwise "212".
        String sceneId = filterItemsBean.isNoneBashuGoods() ? "212_mix" : "212";
        filterHeaderLayout.setFilterItems(filterItemsBean, sceneId, false);
    }

    /**
     * 刷新列表并重置
     */
    private void refreshWindow() {
        // Reloads and resets the list. This is the header's general filter callback.
        refreshSubFragment(true);
    }

    /**
     * 获取混合布局分类数据
     */
    private void loadCombinedSubCategory() {
        // Requests the combined sub-category for categoryId. Success passes the data to the header
        // and failure passes null, and exceptions raised while building the request are swallowed.
        try {
            Map<String, Object> param = new HashMap<>();
            param.put("combinedCategoryId", categoryId);
            WwdzNet.getInstance()
                    .createService(MixtureLayoutClassifyService.class)
                    .getFrontCombinedSubCategory(param)
                    .subscribe(new WwdzObserver<WwdzNetResponse<MixtureCategoryModel>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<MixtureCategoryModel> wwdzNetResponse) {
                            filterHeaderLayout.setMixtureImageCategoryData(null);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<MixtureCategoryModel> wwdzNetResponse) {
                            filterHeaderLayout.setMixtureImageCategoryData(wwdzNetResponse.getData());
                        }
                    });
        } catch (Exception ignored) {

        }

    }
}
