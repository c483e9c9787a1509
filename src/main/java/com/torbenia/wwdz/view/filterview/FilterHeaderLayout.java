/*
 * Stacks the filter controls of a list screen in a vertical layout and combines their selections
 * into one parameter map. Six child views are created in code and all start hidden; each data
 * setter shows its view only when given non-empty data. Picks from the normal, tag and match views
 * go into selectedParams, while the side-sliding popup keeps its own selection. The drop-down row
 * and that popup copy selections to each other through their callbacks. getFilterMap merges both
 * sources, and changes are reported through FilterChangeCallback. The view registers on the event
 * bus when built and unregisters in onDestroy, which the lifecycle calls once bindLifecycle has
 * added this observer.
 */
package com.torbenia.wwdz.view.filterview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.classify.model.FilterItemsBean;
import com.torbenia.wwdz.ui.classify.model.OfficialChoiceModel;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureImageCategoryView;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.MixtureLayoutClassifyActionBarModel;
import com.torbenia.wwdz.ui.mixtureLayoutClassify.model.MixtureCategoryModel;
import com.torbenia.wwdz.util.WwdzConfigHelper;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.filterview.popup.TagPopupWindow;
import com.torbenia.wwdz.view.filterview.model.FilterModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterHeaderLayout extends LinearLayout implements LifecycleObserver {
    private MixtureImageCategoryView categoryView;
    private NormalFilterLayout normalFilterLayout;
    private TagFilterLayout tagFilterLayout;
    private MatchTagFilterView matchTagFilterView;
    private TagSelectWindowLayout tagSelectWindowLayout;
    private DropFilterLayout dropFilterLayout;
    private PopupWindow filterPopup;
    private FilterChangeCallback filterChangeCallback;
    private FacadeIdCallback facadeIdCallback;
    private VIPSlideFilterLayout vipSlideFilterLayout;
    private TagPopupWindow.Listener tagSelectPopupCallback;
    /**
     * Picks made outside the slide popup, keyed by parameter type. An empty value removes the key
     * rather than storing "".
     */
    private final Map<String, String> selectedParams = new HashMap<>();
    private FilterItemsBean filterItems;
    /**
     * Hint from the most recent normal-filter change, kept even when that change cleared the
     * value.
     */
    private String selectTagHint;
    private boolean homePageEntry;
    private String facadeCategoryId;
    /**
     * Starts true and is set back to true after every setFilterItems. Only the load that follows
     * onCategorySelected can therefore pass a different value.
     */
    private boolean categoryChanged = true;

    private void setupSlidePopup() {
        // The panel takes 85% of the screen width, for example 918 px on a 1080 px screen, and the
        // full height.
        int width = (int) (0.85 * ScreenUtils2.getScreenWidth(getContext()));
        vipSlideFilterLayout = new VIPSlideFilterLayout(getContext());
        filterPopup = new PopupWindow(vipSlideFilterLayout, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
        filterPopup.setAnimationStyle(2131886886);
        filterPopup.setClippingEnabled(false);
        filterPopup.setOutsideTouchable(true);
        // The transparent background works together with setOutsideTouchable so that a touch
        // outside the panel dismisses it.
        filterPopup.setBackgroundDrawable(new ColorDrawable(0));
        // However the popup closes, the window dimming is undone here.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setSlideFilterShadow(false);
            }
        });
        // homePageEntry is still false when the constructor runs this. setHomePageEntry forwards
        // later values.
        vipSlideFilterLayout.setHomePageEntry(homePageEntry);
    }

    public FilterHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FilterHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Registration happens on every construction, so onDestroy must run or the bus keeps a
        // reference to this view.
        EventBusUtils.register(this);
        setOrientation(VERTICAL);

        removeAllViews();

        categoryView = new MixtureImageCategoryView(getContext());
        addView(categoryView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        normalFilterLayout = new NormalFilterLayout(getContext());
        addView(normalFilterLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tagFilterLayout = new TagFilterLayout(getContext());
        addView(tagFilterLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tagSelectWindowLayout = new TagSelectWindowLayout(getContext());
        addView(tagSelectWindowLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //drop down filter
        dropFilterLayout = new DropFilterLayout(getContext());
        addView(dropFilterLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        matchTagFilterView = new MatchTagFilterView(getContext());
        addView(matchTagFilterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //slide filter menu
        setupSlidePopup();
        // Must follow setupSlidePopup, which creates vipSlideFilterLayout and filterPopup that
        // these callbacks attach to and show.
        setupCallbacks();

        setupCategoryClick();

        // All sections start hidden, and the data setters reveal them.
        categoryView.setVisibility(GONE);
        normalFilterLayout.setVisibility(GONE);
        tagFilterLayout.setVisibility(GONE);
        tagSelectWindowLayout.setVisibility(GONE);
        dropFilterLayout.setVisibility(GONE);
        matchTagFilterView.setVisibility(GONE);
    }

    private void setupCategoryClick() {
        categoryView.setCategoryItemClickListener(category -> onCategorySelected(category));
    }

    private void setupCallbacks() {
        normalFilterLayout.setCallback(new NormalFilterLayout.FilterCallback() {
            @Override
            public void onFilterChanged(String type, String value, String hint) {
                selectTagHint = hint;
                if (ValueUtils.isEmptyText(value)) {
                    selectedParams.remove(type);
                } else {
                    selectedParams.put(type, value);
                }
                if (null != filterChangeCallback) {
                    filterChangeCallback.onFilterChanged();
                }
            }

            @Override
            public void onFilterButtonClick() {
                // Opens only when not already showing. The tag-select popup is closed so the two
                // overlays are not open together.
                if (null != filterPopup && !filterPopup.isShowing()) {
                    // Gravity.END with zero offsets pins the panel to the end edge of this view's
                    // window.
                    filterPopup.showAtLocation(FilterHeaderLayout.this, Gravity.END, 0, 0);
                    setSlideFilterShadow(true);
                    if (null != tagSelectWindowLayout) {
                        tagSelectWindowLayout.dismissPopup();
                    }
                }
            }
        });

        tagFilterLayout.setCallback(new TagFilterLayout.OnTagSelectListener() {
            @Override
            public void onTagSelected(String type, String value) {
                if (ValueUtils.isEmptyText(value)) {
                    selectedParams.remove(type);
                } else {
                    selectedParams.put(type, value);
                }
                if (null != filterChangeCallback) {
                    filterChangeCallback.onFilterChanged();
                }
            }
        });

        dropFilterLayout.setOnFilterCallback(new FilterPopup.SelectListener() {
            @Override
            public void onResult(boolean isReset) {
                if (null != vipSlideFilterLayout) {
                    // Drop-down picks are copied into the slide panel. refreshFilterState copies
                    // the slide panel back into the drop-down row, so both show the same
                    // selection.
                    vipSlideFilterLayout.mergeSelectValues(dropFilterLayout.getFilterGroupList());
                }
            }
        });

        if (null != vipSlideFilterLayout) {
            vipSlideFilterLayout.setOnFilterCallback(new VIPSlideFilterLayout.FilterCallback() {
                @Override
                public void onFilterUpdated() {
                    // refreshFilterState also fires filterChangeCallback, so a confirm in the
                    // panel both reports the change and closes the panel.
                    refreshFilterState();
                    if (filterPopup.isShowing()) {
                        filterPopup.dismiss();
                    }
                }

                @Override
                public void onSelectionChanged() {
                    refreshFilterState();
                }
            });
        }

        if (null != matchTagFilterView) {

            matchTagFilterView.setCallback(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MatchTagFilterView flips its own selected flag before calling this listener,
                    // so this reads the new state.
                    boolean select = matchTagFilterView.isMatchSelected();
                    FilterModel filterModel = matchTagFilterView.getFilterModel();
                    // Without a model from setFilterItems there is no key to store, so the click
                    // changes only the chip's look.
                    if (null == filterModel) {
                        return;
                    }
                    if (select) {
                        selectedParams.put(filterModel.getParamKey(), filterModel.getValue());
                    } else {
                        selectedParams.remove(filterModel.getParamKey());
                    }
                    if (null != filterChangeCallback) {
                        filterChangeCallback.onFilterChanged();
                    }
                }
            });
        }
    }

    private void onCategorySelected(String categoryId) {
        // A first pick, with no earlier id, always counts as changed. Later picks post event 8124
        // and set categoryChanged to whether the new id equals the old one.
        if (ValueUtils.isEmptyText(facadeCategoryId)) {
            categoryChanged = true;
        } else {
            EventBusUtils.postEvent(new EventMessage<>(8124, categoryId));
            categoryChanged = ValueUtils.equalsSafe(facadeCategoryId, categoryId);
        }
        facadeCategoryId = categoryId;
        // Slide-panel picks are reset on every category pick, and then event 8123 is posted with
        // the new id.
        if (null != vipSlideFilterLayout) {
            vipSlideFilterLayout.reset();
        }

        EventBusUtils.postEvent(new EventMessage<>(8123, (categoryId)));

    }

    /**
     * Dims by lowering the whole activity window's alpha to 0.6 while open and restoring 1.0 on
     * close. With a non-Activity context nothing happens.
     */
    private void setSlideFilterShadow(boolean isOpen) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();

            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = isOpen ? 0.6f : 1.0f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
        }
    }

    public DropFilterLayout getDropFilterLayout() {
        return dropFilterLayout;
    }

    public Map<String, Object> getFilterMap() {
        Map<String, Object> map = new HashMap<>();
        // The slide panel's map goes in first. A key also present in selectedParams therefore
        // takes the value from selectedParams.
        map.putAll(vipSlideFilterLayout.getSelectMap());
        map.putAll(selectedParams);
        // On each call, also reports the current facade category id to facadeIdCallback when both
        // exist.
        setFacadeCategoryId(map);
        return map;
    }

    public NormalFilterLayout getNormalFilterLayout() {
        return normalFilterLayout;
    }

    public String getSelectTagHint() {
        return selectTagHint;
    }

    public TagFilterLayout getTagFilterLayout() {
        return tagFilterLayout;
    }

    public TagSelectWindowLayout getTagSelectWindowLayout() {
        return tagSelectWindowLayout;
    }

    public VIPSlideFilterLayout getVipSlideFilterLayout() {
        return vipSlideFilterLayout;
    }

    public void bindLifecycle(Context context) {
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            // Without this call the lifecycle never triggers onDestroy. A context that is not a
            // LifecycleOwner is ignored.
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    public boolean hasFilterItems() {
        // True from setFilterItems until resetFilters.
        return filterItems != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    public void onDestroy() {
        if (null != normalFilterLayout) {
            // The child's bus registration is released first, then this view's own.
            normalFilterLayout.unregisterBus();
        }
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread, so onBusMessage may touch views and maps directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (eventMessage != null) {
            onBusMessage(eventMessage);
        }
    }

    public void refreshFilterState() {
        if (null != normalFilterLayout && null != vipSlideFilterLayout) {
            // The filter button's arrow shows whether the slide panel holds any pick.
            normalFilterLayout.updateArrow(ValueUtils.isNotEmptyMap(vipSlideFilterLayout.getSelectMap()));
        }

        if (null != vipSlideFilterLayout) {
            vipSlideFilterLayout.getSelectMap();
            // The drop-down row is restored from the slide panel's groups before listeners are
            // told of the change.
            dropFilterLayout.restoreSelection(vipSlideFilterLayout.getFilterGroupList());
            if (null != filterChangeCallback) {
                filterChangeCallback.onFilterChanged();
            }
        }
    }

    protected void onBusMessage(EventMessage busMessage) {
        // Code 8120 clears the outside picks only for the home-page entry. The slide panel's
        // selection is kept.
        if (busMessage.getCode() == 8120 && homePageEntry) {
            selectedParams.clear();
        }
    }

    // 设置下拉筛选数据
    public void setDropFilterLayoutData(boolean isAppraisal) {
        // filterItems must already be set, since it is dereferenced below; setFilterItems assigns
        // it before calling this. The switch only decides visibility, and the data is set either
        // way when the list is non-empty.
        boolean dropFilterSwitch = WwdzConfigHelper.switchEnable("dropFilterSwitch", isAppraisal);
        if (ValueUtils.isNotEmptyCollection(filterItems.getTopAttributesList())) {
            dropFilterLayout.setData(filterItems.getTopAttributesList());
            dropFilterLayout.setVisibility(dropFilterSwitch ? VISIBLE : GONE);
        } else {
            dropFilterLayout.setData(null);
            dropFilterLayout.setVisibility(GONE);
        }
    }

    public void setFacadeCategoryId(Map<String, Object> selectedParams) {
        // Fires only when a callback is set and the id is non-empty.
        if (facadeIdCallback != null && ValueUtils.isNotEmptyText(facadeCategoryId)) {
            facadeIdCallback.onFacadeIdChanged(facadeCategoryId);
        }
    }

    public void setHomePageEntry(boolean homePageEntry) {
        this.homePageEntry = homePageEntry;
        if (ValueUtils.isNotEmptyObject(vipSlideFilterLayout)) {
            vipSlideFilterLayout.setHomePageEntry(homePageEntry);
        }
    }

    public void setMatchTagFilter(FilterModel model) {
    }

    public void setMixtureImageCategoryData(MixtureCategoryModel categoryModel) {
        //展示图片类目区域
        if (null == categoryModel
                || null == categoryModel.getFacadeCategoryExtVOList()
                || categoryModel.getFacadeCategoryExtVOList().isEmpty()) {
            // With no categories, the strip is hidden and the callback is told that the facade id
            // is cleared.
            categoryView.setVisibility(View.GONE);
            if (null != facadeIdCallback) {
                facadeIdCallback.onFacadeIdCleared();
            }
            return;
        }
        categoryView.setCategories(categoryModel.getFacadeCategoryExtVOList(), categoryModel.getBackGroundVO());
        categoryView.setVisibility(VISIBLE);

    }

    public void setOnCallback(FilterChangeCallback filterChangeCallback) {
        this.filterChangeCallback = filterChangeCallback;
    }

    public void setOnIDCallback(FacadeIdCallback callback) {
        facadeIdCallback = callback;
    }

    public void setTagFilterData(List<FilterModel> list) {
        if (ValueUtils.isNotEmptyCollection(list)) {
            tagFilterLayout.setData(list);
            tagFilterLayout.setVisibility(VISIBLE);
        } else {
            tagFilterLayout.setVisibility(GONE);
        }
    }

    public void setTagSelectPopupWindowInterface(TagPopupWindow.Listener filterInterface) {
        this.tagSelectPopupCallback = filterInterface;
    }

    public void resetFilters() {
        // 重置所有筛选数据
        filterItems = null;
        // Afterwards hasFilterItems is false, and setDropFilterLayoutData needs new items before
        // it can run.
        if (normalFilterLayout != null) {
            normalFilterLayout.updateArrow(false);
        }
        if (vipSlideFilterLayout != null) {
            vipSlideFilterLayout.clearFilters();
        }
        if (dropFilterLayout != null) {
            dropFilterLayout.clearFilters();
        }
    }

    public void setNormalFilterData(List<FilterModel> list, boolean hasAdditionalTag) {
        // The first tag, index 0, is the clicked one.
        setNormalFilterDataWithIndex(list, hasAdditionalTag, 0);
    }

    public void setNormalFilterDataWithIndex(List<FilterModel> list, boolean hasAdditionalTag, int clickTagIndex) {
        // Set before the list check, so the button's visibility applies even when the row is
        // hidden.
        normalFilterLayout.setFilterButtonVisible(hasAdditionalTag);

        if (ValueUtils.isNotEmptyCollection(list)) {
            normalFilterLayout.bindData(list, clickTagIndex);
            normalFilterLayout.setVisibility(VISIBLE);
        } else {
            normalFilterLayout.setVisibility(GONE);
        }
    }

    public void setFilterItems(FilterItemsBean filterItemsBean, String systemName, boolean usePhoneModel) {
        this.filterItems = filterItemsBean;
        if (vipSlideFilterLayout != null) {
            // categoryChanged is handed over and then reset to true, so a false value affects only
            // one load.
            vipSlideFilterLayout.setFilterData(filterItemsBean, categoryChanged, systemName);
            categoryChanged = true;
        }
        setDropFilterLayoutData(usePhoneModel); // 下拉属性设置
        // filterItemsBean must not be null, because it is read here without a check.
        OfficialChoiceModel officialChoice = filterItemsBean.getOfficialChoiceVO();
        if (null == officialChoice) {
            matchTagFilterView.setVisibility(GONE);
        } else {
            matchTagFilterView.setVisibility(VISIBLE);
            matchTagFilterView.setData(new FilterModel(officialChoice.getChoiceKey(), String.valueOf(officialChoice.getChoiceValue()), "官方优选"));
            // The chip starts selected when the default choice equals the choice value.
            matchTagFilterView.setSelect(officialChoice.getDefChoose() == officialChoice.getChoiceValue());
        }
    }

    public void setTagSelectWindowData(List<MixtureLayoutClassifyActionBarModel.RequiredAttributesBean> attrList,
                                       MixtureLayoutClassifyActionBarModel.BlackGroundVOVOBean blackGroundVO) {
        if (ValueUtils.isNotEmptyCollection(attrList)) {
            // Passes whatever setTagSelectPopupWindowInterface stored earlier, so set that before
            // this call.
            tagSelectWindowLayout.setTagSelectPopupWindowInterface(tagSelectPopupCallback);
            tagSelectWindowLayout.setData(attrList, blackGroundVO);
            tagSelectWindowLayout.setVisibility(VISIBLE);
        } else {
            tagSelectWindowLayout.setVisibility(GONE);
        }
    }

    public void setNormalFilterState(boolean open, int index) {
        normalFilterLayout.setTagClickEnable(open, index);
    }

    /**
     * onFacadeIdChanged fires from getFilterMap with a non-empty id. onFacadeIdCleared fires when
     * the category data is empty.
     */
    public interface FacadeIdCallback {
        void onFacadeIdChanged(String facadeId);

        void onFacadeIdCleared();
    }

    /**
     * Called after each change to any selection source, including a refresh from the slide panel.
     */
    public interface FilterChangeCallback {
        void onFilterChanged();
    }
}
