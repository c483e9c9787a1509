/*
 * A filter header for category browsing with three tiers: a five-column grid of top-level
 * categories, a horizontal row of sub-categories that can be expanded into a popup, and an
 * attribute list that replaces the top grid once a sub-category's properties load. setData must
 * run with the category list before any selection method; it builds all three lists and, 200 ms
 * later, picks the starting selection from initPid/initCid. Each selection reports a tracking
 * event, updates currentCid or sortType, and tells the host through SelectCallback. firstName,
 * secondName and agentTraceInfo carry earlier choices into later labels and tracking events.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.view.HorizontalLinearLayout;
import com.torbenia.wwdz.ui.item.auction.view.images.abbreviation.CenterLayoutManager;
import com.torbenia.wwdz.ui.static_sale.adapter.SaleSelectFirstAdapter;
import com.torbenia.wwdz.ui.static_sale.adapter.SaleSelectSecondAdapter;
import com.torbenia.wwdz.ui.static_sale.adapter.SaleSelectThirdAdapter;
import com.torbenia.wwdz.ui.static_sale.model.DistributedFcidPropertyModel;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.GridItemDecoration;
import com.torbenia.wwdz.view.recyclerview.CommonItemDecoration;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：分类筛选顶部控件
 */
public class SaleSelectTopView extends HorizontalLinearLayout {
    @BindView(2131296851)
    LinearLayout cl_first_view;
    @BindView(2131296912)
    ConstraintLayout cl_third_view;
    @BindView(2131297356)
    RecyclerView first_list_view;
    @BindView(2131300450)
    TextView second_tv_title;
    @BindView(2131300449)
    RecyclerView second_list_view;
    @BindView(2131296899)
    ConstraintLayout cl_second_content;
    @BindView(2131297670)
    LinearLayout include_ll_park_click;
    @BindView(2131297673)
    TextView include_tv_down;
    @BindView(2131297669)
    ImageView include_iv_down;
    @BindView(2131297671)
    ImageView include_sale_filter_split;
    @BindView(2131300731)
    RecyclerView third_list_view;
    @BindView(2131302522)
    TextView tv_sale_reset_click;
    @BindView(2131300732)
    TextView third_tv_selected;

    private SaleSelectFirstAdapter firstAdapter;
    private SaleSelectSecondAdapter secondAdapter;
    private List<ListDistributedCategoriesModel> categories;
    private SelectCallback selectCallback;
    private SaleSelectThirdAdapter thirdAdapter;
    /**
     * Null until the row is first expanded; showSecondPopup builds a new popup on every expansion.
     */
    private SaleSelectTopSecondPopupWindow secondPopup;
    private String firstName;
    private String secondName;
    /**
     * Taken from the most recently selected top-level category and attached to every tracking
     * event the view reports.
     */
    private String agentTraceInfo;

    public int getCurrentCid() {
        return currentCid;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Written by selectCid, by selectSecond when it hands a filter list to the host, and by
     * selectFirst only when a callback is set and isCallback is true.
     */
    private int currentCid;
    /**
     * 1 when the chosen top-level category has cidType 2, otherwise 2.
     */
    private int sortType;
    private CenterLayoutManager secondLayoutManager;

    /**
     * Both constructors only inflate and bind; the lists stay empty until setData is called.
     */
    public SaleSelectTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SaleSelectTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Rotates the arrow about its centre, 0 to 180 degrees when expanding and back when
     * collapsing. fillAfter keeps the final angle, so the arrow stays flipped while the popup is
     * open.
     */
    private void animateArrow(boolean expand) {
        RotateAnimation rotateAnimation = new RotateAnimation(
               expand ? 0f : 180f,
               expand ? 180f : 0f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
        );
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300L);
        include_iv_down.startAnimation(rotateAnimation);
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_static_sale_select_top_view, this);
        ButterKnife.bind(this);
    }

    /**
     * The popup is placed using the bottom of this view's visible rect and gets the row's current
     * items, so it shows the same sub-categories. Its dismiss listener undoes what
     * toggleSecondPopup hid or showed. A pick in the popup goes through selectSecond, like a tap
     * on the row. Every opening also tells the host onFilterReset.
     */
    private void showSecondPopup() {
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        int yPoint = rect.bottom;
        secondPopup = new SaleSelectTopSecondPopupWindow(getContext(), secondAdapter.getData(), yPoint);
        secondPopup.showAsDropDown(second_list_view, 0, 0,Gravity.BOTTOM);
        secondPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                trackSecondToggle(false);
                include_tv_down.setText("展开");
                animateArrow(false);
                ViewUtils.setVisibleOrInvisible(include_sale_filter_split, true);
                ViewUtils.setVisibleOrInvisible( second_list_view, true);
                ViewUtils.setVisibleOrGone(second_tv_title, false);
            }
        });
        secondPopup.setItemClickListener(new SaleSelectTopSecondPopupWindow.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                selectSecond(position);
            }
        });
        if (selectCallback != null){
            selectCallback.onFilterReset();
        }
    }


    /**
     * Null whenever the attribute panel is hidden, so attribute choices count only while that
     * panel is on screen.
     */
    public Map<Integer, String> getStringAttributeMap() {
        return thirdAdapter != null && ViewUtils.isVisible(cl_third_view)
                ? thirdAdapter.getSelectedValues()
                : null;
    }
    public void clearThirdSelection() {
        if (thirdAdapter != null) {
            thirdAdapter.clearSelectedValues();
        }
    }

    /**
     * Does nothing if the popup was never built or is already closed. Dismissing runs the popup's
     * listener, which reports the collapse and restores the row.
     */
    public void dismissSecondPopup() {
        if (secondPopup != null && secondPopup.isShowing()) {
            secondPopup.dismiss();
        }
    }

    /**
     * thirdAdapter comes from setData, so setData must have run before this. On success the top
     * grid is swapped for the attribute panel, labelled with the stored first and second names. A
     * failure leaves the current panel and data as they were.
     */
    public void loadThirdProperties(int fcid) {
        Map<String, Object> params = new HashMap<>();
        params.put("fcid", fcid);
        WwdzNet.getInstance()
                .createService(SaleService.class)
                .getDistributedFcidProperty(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<DistributedFcidPropertyModel>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<DistributedFcidPropertyModel>> res) {
                        third_tv_selected.setText("已选：" +firstName + " - " + secondName);
                        ViewUtils.setVisibleOrGone(cl_first_view, false);
                        ViewUtils.setVisibleOrGone(cl_third_view, true);
                        thirdAdapter.setData(res.getData());

                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<DistributedFcidPropertyModel>> errorResponse) {

                    }
                });
    }

    /**
     * index must be a valid position in categories. The steps run in order: tracking, sort type,
     * host callback, label and highlight, popup update, then sub-category row. If isCallback is
     * false, currentCid keeps its old value but the sort change is still reported.
     */
    public void selectFirst(int index, boolean isCallback, boolean isTabClick) {
        // 一级类目点击埋点
        agentTraceInfo = categories.get(index).getAgentTraceInfo_();
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("一级类目筛选");
        trackViewData.setContent(categories.get(index).getName());
        trackViewData.setAgentTraceInfo_(agentTraceInfo);
        trackViewData.setElement(TrackUtil.get().getElement(first_list_view));
        TrackUtil.get().report().uploadElementClick(first_list_view, trackViewData);

        // tab类别 切换
        sortType = ValueUtils.equalsSafe(categories.get(index).getCidType(), 2) ? 1 : 2;
        if (null != selectCallback) {
            selectCallback.onSortChanged(ValueUtils.equalsSafe(categories.get(index).getCidType(), 2));
        }

        if (selectCallback != null && isCallback) {
            currentCid = categories.get(index).getCid();
            selectCallback.onFirstCategorySelected(index, agentTraceInfo);
        }
        // 一级列表设置显示
        firstName = categories.get(index).getName();
        second_tv_title.setText(firstName);
        firstAdapter.setSelectedPosition(index);
        // An open popup is refilled at this view's bottom edge in screen coordinates. It is closed
        // if the new category has no sub-categories.
        if (secondPopup != null && secondPopup.isShowing()) {
            if (ValueUtils.isNotEmptyCollection(categories.get(index).getChids())) {
                int[] location = new int[2];
                this.getLocationOnScreen(location);
                int y = location[1];
                secondPopup.updateData(categories.get(index).getChids(), y + this.getMeasuredHeight());
            } else {
                secondPopup.dismiss();
            }
        }
        // 二级列表设置数据加载
        if (ValueUtils.isNotEmptyCollection(categories.get(index).getChids())) {
            ViewUtils.setVisibleOrGone(cl_second_content, true);
            secondAdapter.setNewData(categories.get(index).getChids());
            // The row expands by itself only on a fresh page opened without initCid, or on a user
            // tab tap, and only while the stored flag is unset. Setting the flag first means this
            // happens at most once.
            if (((fromNewPage && initCid == null) || isTabClick)
                    && !PreferenceUtil.getInstance().getBoolean("BKEY_SP_SALE_SELECT_SECOND")) {
                PreferenceUtil.getInstance().putBoolean("BKEY_SP_SALE_SELECT_SECOND", Boolean.TRUE);
                toggleSecondPopup(true);
            }
        } else {
            // With no sub-categories, the row is hidden but secondAdapter keeps its previous
            // items.
            ViewUtils.setVisibleOrGone(cl_second_content, false);
        }
    }

    /**
     * index refers to secondAdapter's current items, which selectFirst last filled.
     */
    public void selectSecond(int index) {
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("二级类目筛选");
        trackViewData.setContent(secondAdapter.getData().get(index).getName());
        trackViewData.setAgentTraceInfo_(agentTraceInfo);
        trackViewData.setElement(TrackUtil.get().getElement(second_list_view));
        TrackUtil.get().report().uploadElementClick(second_list_view, trackViewData);

        List<ListDistributedCategoriesModel.FilterListDTO> filterList = secondAdapter.getData().get(index).getFilterList();
        // A sub-category with a filter list hands that list to the host. Otherwise it goes through
        // selectCid as onCategoryChanged(true, false), and that branch also runs when no callback
        // is set.
        if (selectCallback != null && filterList != null && filterList.size() > 0) {
            currentCid = secondAdapter.getData().get(index).getCid();
            selectCallback.onFilterListSelected(filterList, agentTraceInfo);
        } else {
            selectCid(secondAdapter.getData().get(index).getCid(), true, false);
        }
        // secondName is set before the request, so the label written in onSuccess includes it.
        // Properties load on both branches.
        secondName = secondAdapter.getData().get(index).getName();
        loadThirdProperties(secondAdapter.getData().get(index).getCid());
    }

    /**
     * A null or empty list hides the view and keeps all earlier state. Otherwise each call builds
     * new adapters and listeners, replacing any earlier selection.
     */
    public void setData(List<ListDistributedCategoriesModel> list) {
        if (ValueUtils.isEmptyCollection(list)) {
            this.setVisibility(GONE);
            return;
        }
        categories = list;
        this.setVisibility(VISIBLE);
        initFirstList();
        initSecondList();
        initThirdList();
        include_ll_park_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSecondPopup(false);
            }
        });
        tv_sale_reset_click.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSelection();
            }
        });

    }

    /**
     * Together with initCid being null, this lets selectFirst auto-expand the sub-category row.
     */
    private boolean fromNewPage;

    public void setFromNewPage(boolean fromNewPage) {
        this.fromNewPage = fromNewPage;
    }

    /**
     * Compared as text against String.valueOf(cid). The delayed start-up selection in
     * initFirstList reads both once and then sets them back to null.
     */
    private String initCid;
    private String initPid;

    public void setInitCid(String initCid) {
        this.initCid = initCid;
    }

    public void setInitPid(String initPid) {
        this.initPid = initPid;
    }

    public void setSelectInterface(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    // 更新当前类目并通知回调
    public void selectCid(int cid, boolean isCallback, boolean isTabClick) {
        currentCid = cid;
        if (this.selectCallback != null) {
            selectCallback.onCategoryChanged(isCallback, isTabClick);
        }
    }

    /**
     * Brings back the top grid, clears secondName and selects the highlighted top-level category
     * again with callbacks on. currentCid therefore falls back to that category's cid before the
     * host gets onFilterReset. Attribute selections in thirdAdapter are left to
     * clearThirdSelection.
     */
    public void resetSelection() {
        ViewUtils.setVisibleOrGone(cl_first_view, true);
        ViewUtils.setVisibleOrGone(cl_third_view, false);
        secondName = "";
        if (firstAdapter != null) {
            int selectedPosition = firstAdapter._selectedPosition;
            selectFirst(selectedPosition, true, false);
        }
        if (selectCallback != null) {
            selectCallback.onFilterReset();
        }
    }

    /**
     * Reports the expand or collapse action on the toggle control, with content "展开" for open and
     * "收起" for close.
     */
    public void trackSecondToggle(boolean open) {
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("二级类目控制");
        trackViewData.setContent(open ? "展开" : "收起");
        trackViewData.setAgentTraceInfo_(agentTraceInfo);
        trackViewData.setElement(TrackUtil.get().getElement(include_ll_park_click));
        TrackUtil.get().report().uploadElementClick(include_ll_park_click, trackViewData);
    }

    /**
     * The decoration is added only when none exists, so repeated setData calls don't stack
     * spacing.
     */
    public void initFirstList() {
        if (first_list_view.getItemDecorationCount() == 0) {
            GridItemDecoration gridItemDecoration = new GridItemDecoration.Builder2(getContext())
                    .setSpacingRes(R.dimen.dimen_4dp)
                    .setEdgeSpacingRes(R.dimen.dimen_4dp)
                    .setIncludeEdge(false)
                    .build();
            first_list_view.addItemDecoration(gridItemDecoration);
        }
        first_list_view.setLayoutManager(new GridLayoutManager(getContext(), 5));
        firstAdapter = new SaleSelectFirstAdapter();
        firstAdapter.setNewData(categories);
        first_list_view.setAdapter(firstAdapter);
        // The start-up selection runs on the main thread 200 ms after setup. It uses initPid and
        // initCid as they are at that moment.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 大类 Pid 和 详细 cid 都存在 取值
                if (initPid != null && initCid != null) {
                    // Example: initPid "12" matches the category at index 3 with cid 12, so
                    // selectFirst(3) runs. If nothing matches, index 0 is used.
                    int selectedPosition = 0;
                    if (ValueUtils.isNotEmptyText(initPid) && ValueUtils.isNotEmptyCollection(categories)) {
                        for (int i = 0; i < categories.size(); i++) {
                            if (TextUtils.equals(String.valueOf(categories.get(i).getCid()), initPid)) {
                                selectedPosition = i;
                                break;
                            }
                        }
                    }
                    selectFirst(selectedPosition, true, false);
                    // This searches the sub-categories of the initPid match. selectFirst must run
                    // first because selectSecond indexes into secondAdapter, which selectFirst
                    // just filled with those same items.
                    int position = -1;
                    // 找到选中位置
                    if (ValueUtils.isNotEmptyText(initPid) && ValueUtils.isNotEmptyCollection(categories)) {
                        for (int i = 0; i < categories.size(); i++) {
                            if (TextUtils.equals(String.valueOf(categories.get(i).getCid()), initPid)) {
                                List<ListDistributedCategoriesModel.ChidsDTO> chids = categories.get(i).getChids();
                                if (ValueUtils.isNotEmptyText(initCid) && ValueUtils.isNotEmptyCollection(chids)) {
                                    for (int j = 0; j < chids.size(); j++) {
                                        if (TextUtils.equals(String.valueOf(chids.get(j).getCid()), initCid)) {
                                            position = j;
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // 模拟点击
                    if (position != -1) {
                        selectSecond(position);
                    }
                    // 仅大类 Pid 存在
                } else if (initPid != null) {
                    int selectedPosition = 0;
                    if (ValueUtils.isNotEmptyText(initPid) && ValueUtils.isNotEmptyCollection(categories)) {
                        for (int i = 0; i < categories.size(); i++) {
                            if (TextUtils.equals(String.valueOf(categories.get(i).getCid()), initPid)) {
                                selectedPosition = i;
                                break;
                            }
                        }
                    }
                    selectFirst(selectedPosition, true, false);
                } else {
                    selectFirst(0, true, false);
                }
                // Cleared so a later setData, or the fromNewPage check in selectFirst, doesn't
                // apply the start values again.
                initPid = null;
                initCid = null;
            }
        }, 200L);
        // Taps pass isTabClick true, which allows the one-time auto-expand in selectFirst.
        firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                selectFirst(i, true, true);
            }
        });

    }

    /**
     * Horizontal row with 18 dp spacing. As with the grid, the decoration is added only once.
     */
    public void initSecondList() {
        if (second_list_view.getItemDecorationCount() == 0) {
            CommonItemDecoration commonItemDecoration = new CommonItemDecoration(getContext(), 0);
            commonItemDecoration.setSpacing(ViewUtil.dpToPx(18f));
            second_list_view.addItemDecoration(commonItemDecoration);
        }
        secondLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        second_list_view.setLayoutManager(secondLayoutManager);
        secondAdapter = new SaleSelectSecondAdapter();
        second_list_view.setAdapter(secondAdapter);
        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                selectSecond(i);
            }
        });
    }

    /**
     * Every item except the last gets an 8 dp bottom gap, so there is no space after the final
     * group.
     */
    public void initThirdList() {
        if (third_list_view.getItemDecorationCount() == 0) {
            third_list_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
                    int itemCount = parent.getAdapter().getItemCount();
                    
                    if (position != itemCount - 1) {
                        outRect.set(0, 0, 0, ScreenUtils2.dp2px(8f));
                    }
                }
            });
        }
        third_list_view.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
        thirdAdapter = new SaleSelectThirdAdapter();
        third_list_view.setAdapter(thirdAdapter);
        // Any attribute pick reports tracking and then calls selectCid with the unchanged
        // currentCid. The host gets onCategoryChanged(true, false) and can read the choices
        // through getStringAttributeMap.
        thirdAdapter.setOnSelectListener(new SaleSelectThirdAdapter.OnSelectListener() {
            @Override
            public void onSelect(int groupPosition, int childPosition) {
                TrackViewData trackViewData = new TrackViewData();
                trackViewData.setButtonName("属性筛选");
                trackViewData.setContent(thirdAdapter.getData().get(groupPosition).getPropertyValues().get(childPosition).getName());
                trackViewData.setAgentTraceInfo_(agentTraceInfo);
                trackViewData.setElement(TrackUtil.get().getElement(third_list_view));
                TrackUtil.get().report().uploadElementClick(third_list_view, trackViewData);
                selectCid(currentCid, true, false);
            }
        });
        // Each setData starts with the top grid showing, the attribute panel hidden and secondName
        // empty.
        ViewUtils.setVisibleOrGone(cl_first_view, true);
        ViewUtils.setVisibleOrGone(cl_third_view, false);
        secondName = "";
    }



    /**
     * If the popup is open, dismissing it is enough, because its listener restores the row.
     * Otherwise the row is made invisible, keeping its space as the popup anchor, and the title is
     * shown. The popup opens 300 ms later for automatic expansion, the same as the arrow
     * animation's duration, or on the next main-thread turn for a tap.
     */
    public void toggleSecondPopup(boolean isAutoExpand) {
        if (secondPopup != null && secondPopup.isShowing()) {
            secondPopup.dismiss();
        } else {
            trackSecondToggle(true);
            include_tv_down.setText("收起");
            animateArrow(true);
            ViewUtils.setVisibleOrInvisible(second_list_view, false);
            ViewUtils.setVisibleOrInvisible(include_sale_filter_split, false);
            ViewUtils.setVisibleOrGone(second_tv_title, true);
            MainThreadUtils.postDelayed(() -> showSecondPopup(), isAutoExpand ? 300L : 0L);
        }
    }
    /**
     * Host hooks. onSortChanged gets true for cidType 2, and onFilterReset fires both on reset and
     * whenever the popup opens.
     */
    public interface SelectCallback {

        void onSortChanged(boolean isAcs);

        void onFilterReset();

        void onFilterListSelected(List<ListDistributedCategoriesModel.FilterListDTO> filterList, String agentTraceInfo);

        void onCategoryChanged(boolean isCallback, boolean isTabClick);

        void onFirstCategorySelected(int index, String agentTraceInfo);
    }
}
