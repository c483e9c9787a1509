/*
 * Builds a horizontal bar of filter items from a list of FilterListDTO and turns each item's
 * selection into five query values: the type 1, 3 and 4 values, plus a start and end price for
 * type 2. setFilterData rebuilds the items and reports once. A tap goes through toggleFilterItem,
 * which either flips a single-option item directly or posts a ShowFilterPopupTask. That task's
 * FilterItemSelectListener later calls back into setFilterParams, setTrackViewData and
 * notifyFilterChanged. expandedIndex is shared with those helper classes and holds the position of
 * the item whose popup is open, or -1.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.community.view.HorizontalLinearLayout;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel.FilterListDTO;
import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel.FilterListDTO.FilterItemDTO;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.List;

/**
 * @Description 底部筛选栏，多选
 */
public class SaleMultipleSelectView extends HorizontalLinearLayout {

    @BindView(2131297572)
    HorizontalScrollView hsv_sale_filter;
    @BindView(2131299341)
    LinearLayout llSelectContent;

    /**
     * This is the last list given to setFilterData. Child i of llSelectContent belongs to entry i,
     * because creation stops at the first entry without a placeholder description instead of
     * skipping it.
     */
    private List<FilterListDTO> filterList;
    /**
     * This is package-visible so ShowFilterPopupTask can store the window it creates; opening
     * another item dismisses the one held here first.
     */
    SaleSelectListPopupWindow popupWindow;
    private FilterChangeListener filterChangeListener;
    private String agentTraceInfo;

    /**
     * These are the current query values sent by notifyFilterChanged. An empty string means no
     * value, and all of them are set back to empty before each rebuild.
     */
    private String filterValue1,filterValue3,filterValue4,startPrice,endPrice;
    /**
     * Holds the index of the item whose popup is open, or -1. It is written by toggleFilterItem,
     * resetPopup, setFilterData and FilterItemSelectListener.
     */
    int expandedIndex = -1;

    public SaleMultipleSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The values start empty, so a notification sent before the first setFilterData carries
        // empty strings rather than null.
        filterValue1=filterValue3=filterValue4=startPrice=endPrice="";
        initView();
    }

    public SaleMultipleSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        filterValue1=filterValue3=filterValue4=startPrice=endPrice="";
        initView();
    }

    public interface FilterChangeListener {
        /**
         * 筛选项改变回调
         * @param currentFilterValue1      类型1的筛选值
         * @param startPrice     最小金额
         * @param endPrice       最大金额
         * @param currentFilterValue3      类型3的筛选值
         * @param currentFilterValue4  类型4的筛选值
         * @param isReset        是否为重置
         */
        void onFilterChanged(String currentFilterValue1, String startPrice, String endPrice, String currentFilterValue3, String currentFilterValue4, boolean isReset);
    }

    private void initView() {
        // The layout is inflated into this view itself. ButterKnife.bind must follow, so the two
        // annotated fields are filled before setFilterData uses them.
        SaleMultipleSelectView.inflate(getContext(), R.layout.view_sale_multiple_select, this);
        ButterKnife.bind(this);
    }

    /**
     * 未选中时，查找与占位描述相同的选项位置
     *
     * @param filterDto     筛选项数据
     */
    final int findPlaceholderIndex(FilterListDTO filterDto) {
        // Returns the stored index when one is set. Otherwise it returns the first option whose
        // desc equals the placeholder desc, so the popup highlights that row, or -1 if none match.
        // Example: placeholder "All" over options ["All", "0-100"] returns 0.
        int selectPosition = filterDto.getSelectPosition();
        if (filterDto.getSelectPosition() == -1) {
            for (int i = 0; i < filterDto.getCommonFilterOptions().size(); i++) {
                FilterItemDTO itemDto = filterDto.getCommonFilterOptions().get(i);
                if (itemDto != null && TextUtils.equals(itemDto.getDesc(), filterDto.getPlaceHolderDesc())) {
                    return i;
                }
            }
            return selectPosition;
        }
        return selectPosition;
    }


    /**
   * 点击筛选项
   *
   * @param itemDto       筛选项数据
   * @param itemView      选择项视图
   * @param position      位置
   * @param posView       被点击的视图
   */
  private void onItemClick(FilterListDTO itemDto, SaleMultipleSelectItemView itemView, int position, View posView) {
      toggleFilterItem(itemDto, itemView, position);
  }

  /**
   * 筛选变化回调
   *
   * @param isReset 是否为重置
   */
  final void notifyFilterChanged(boolean isReset) {
    // All five values are sent together, so a listener always gets the full current state; with no
    // listener set nothing happens.
    if (filterChangeListener != null) {
      filterChangeListener.onFilterChanged(filterValue1, startPrice, endPrice, filterValue3, filterValue4, isReset);
    }
  }
  
    /**
     * 切换筛选项展开/收起状态
     *
     * @param filterDto     筛选项数据
     * @param itemView      选择项视图
     * @param position      位置
     */
    private void toggleFilterItem(FilterListDTO filterDto, SaleMultipleSelectItemView itemView, int position) {
        // Exceptions here are printed and swallowed, including a null filter type reaching
        // setFilterParams.
        try {
            //关闭已显示的 PopupWindow
            if (popupWindow != null && popupWindow.isShowing()) {
                // Dismissing first keeps at most one popup on screen.
                popupWindow.dismiss();
            }
            //如果点击的是当前展开的项，则收起
            if (expandedIndex == position) {
                // A second tap on the open item only collapses it and restores its arrow; the
                // selection stays the same.
                expandedIndex = -1;
                itemView.updateArrow(false, filterDto.getSelectPosition());
                return;
            }
            //如果之前有展开的项，关闭它
            if (expandedIndex != -1 && llSelectContent.getChildCount() > expandedIndex) {
                // Resets the arrow of the previously open item. The child-count check keeps
                // getChildAt from being called with an index past the last child.
                SaleMultipleSelectItemView expandedItem = (SaleMultipleSelectItemView) llSelectContent.getChildAt(expandedIndex);
                expandedItem.updateArrow(false,filterList.get(expandedIndex).getSelectPosition());
            }
            //位置大于1时，按屏宽等分滚动到该项附近
            int scrollX = 0;
            if(position > 1) {
                // Integer division happens first. With a 1080 px screen, 6 filters and position 3,
                // scrollX is 1080 / 6 * 4 = 720; positions 0 and 1 scroll back to the start.
                scrollX = ScreenUtils2.getScreenWidth(getContext()) / filterList.size() * (position + 1);
            }
            hsv_sale_filter.smoothScrollTo(scrollX, 0);

            //有多个选项时弹出列表，否则直接切换选中状态
            if (filterDto.getCommonFilterOptions() != null && filterDto.getCommonFilterOptions().size() > 1) {
                // The index is recorded now, but the popup itself is created only when the posted
                // task runs later from the view's message queue.
                expandedIndex = position;
                //post 后再显示弹窗
                post(new ShowFilterPopupTask(this, filterDto, itemView));
            } else {
                expandedIndex = -1;
                // With zero or one option the item acts as a switch: -1 becomes 0 and any set
                // index becomes -1. The values, listener and tracking then follow the new state.
                filterDto.setSelectPosition(filterDto.getSelectPosition() == -1 ? 0 : -1);
                itemView.setSelectItemContent(filterDto);
                setFilterParams(filterDto);
                notifyFilterChanged(false);
                setTrackViewData(filterDto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置筛选条件
     *
     * @param filterDto     筛选项数据
     */
    final void setFilterParams(FilterListDTO filterDto) {
        // Only the value for this filter's own type changes. Types 1, 3 and 4 take the chosen
        // option's value, or the placeholder value when nothing is chosen or there are no options.
        // Type 2 takes the option's start and end price, or empty strings. Other types change
        // nothing. A set index must lie within the options list, and a null type throws
        // NullPointerException from the String switch.
        switch (filterDto.getFilterType()) {
            case "1":
                //判断当前公共筛选列表是否为空
                if (filterDto.getSelectPosition() == -1 || ValueUtils.isEmptyCollection(filterDto.getCommonFilterOptions())) {
                    filterValue1 = filterDto.getPlaceHodlerValue();
                } else {
                    filterValue1 = filterDto.getCommonFilterOptions().get(filterDto.getSelectPosition()).getValue();
                }
                break;
            case "3":
                //判断当前公共筛选列表是否为空
                if (filterDto.getSelectPosition() == -1 || ValueUtils.isEmptyCollection(filterDto.getCommonFilterOptions())) {
                    filterValue3 = filterDto.getPlaceHodlerValue();
                } else {
                    filterValue3 = filterDto.getCommonFilterOptions().get(filterDto.getSelectPosition()).getValue();
                }
                break;
            case "4":
                if (filterDto.getSelectPosition() == -1 || ValueUtils.isEmptyCollection(filterDto.getCommonFilterOptions())) {
                    filterValue4 = filterDto.getPlaceHodlerValue();
                } else {
                    filterValue4 = filterDto.getCommonFilterOptions().get(filterDto.getSelectPosition()).getValue();
                }
                break;
            case "2":
                if (filterDto.getSelectPosition() == -1 ||  ValueUtils.isEmptyCollection(filterDto.getCommonFilterOptions())) {
                    startPrice = "";
                    endPrice = "";
                } else {
                    FilterItemDTO itemDto = filterDto.getCommonFilterOptions().get(filterDto.getSelectPosition());
                    startPrice = itemDto.getStartPrice();
                    endPrice = itemDto.getEndPrice();
                }
                break;
        }
    }

    /**
     * 埋点
     *
     * @param filterDto     筛选项数据
     */
    final void setTrackViewData(FilterListDTO filterDto) {
        if (filterDto == null) {
            return;
        }
        // The content is the placeholder desc when nothing is chosen or the options are empty, and
        // otherwise the chosen option's desc. The event is reported against llSelectContent with
        // the trace info from setFilterData.
        String content = "";
        if(filterDto.getSelectPosition() == -1) {
            content = filterDto.getPlaceHolderDesc();
        } else if(filterDto == null || ValueUtils.isEmptyCollection(filterDto.getCommonFilterOptions())){
            content = filterDto.getPlaceHolderDesc();
        }else {
            content = filterDto.getCommonFilterOptions().get(filterDto.getSelectPosition()).getDesc();
        }
        TrackViewData data = new TrackViewData();
        data.setButtonName("底部筛选列表");
        data.setContent(content);
        data.setAgentTraceInfo_(agentTraceInfo);
        data.setElement(TrackUtil.get().getElement(llSelectContent));
        TrackUtil.get().report().uploadElementClick(llSelectContent, data);
    }

    /**
     * 重置这个View
     */
    public void resetPopup() {
        // The open-item marker is cleared before dismissing, so the next tap on any item opens
        // rather than collapses; item arrows are not touched here.
        expandedIndex = -1;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 应用默认选择
     */
    public void applyDefaultSelection() {
        // Every type-1 filter that has options is set to its first option. The whole bar is
        // rebuilt after each such filter with reset false, so that choice is kept and reported.
        if (ValueUtils.isEmptyCollection(filterList)) {
            return;
        }
        for (int i = 0; i < filterList.size(); i++) {
            FilterListDTO dto = filterList.get(i);
            if (dto != null && ValueUtils.isNumericEqual(dto.getFilterType(), "1") && ValueUtils.isNotEmptyCollection(dto.getCommonFilterOptions())) {
                dto.setSelectPosition(0);
                setFilterData(filterList, false,agentTraceInfo);
            }
        }
    }

    /**
     * 设置筛选项列表
     *
     * @param filterList 筛选项列表
     * @param reset 是否需要重置筛选项
     */
    public void setFilterData(List<FilterListDTO> filterList, boolean reset, String agentTraceInfo) {
        // A reference to the caller's list is kept, and selections are written into its DTOs, so
        // the caller's objects change too.
        this.filterList = filterList;
        this.agentTraceInfo = agentTraceInfo;
        //清空筛选项容器
        llSelectContent.removeAllViews();
        //延迟到内容初始化完毕再统一归位
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                hsv_sale_filter.smoothScrollTo(0, 0);
            }
        }, 100L);
        // The values are cleared before the loop, so filters that get no item view still report
        // empty strings.
        filterValue1=filterValue3=filterValue4=startPrice=endPrice="";

        //筛选项为空，隐藏整个筛选栏
        if (filterList == null || filterList.isEmpty()) {
            // An empty or null list hides the bar but still notifies, so listeners receive the
            // cleared values.
            setVisibility(View.GONE);
            notifyFilterChanged(reset);
            return;
        }
        setVisibility(View.VISIBLE);
        expandedIndex = -1;
        //动态创建筛选项
        for (int i = 0; i < filterList.size(); i++) {
            final FilterListDTO itemData = filterList.get(i);
            final int position = i;
            // 如果当前项的 placeHolderDesc 为空，则跳出循环，不创建该项及后续项
            if (ValueUtils.isEmptyText(itemData.getPlaceHolderDesc())) {
                break; // 跳出循环，后续项不显示
            }

            // On reset, each filter that gets an item loses its selection before its values are
            // computed.
            if (reset) {
                itemData.setSelectPosition(-1);
            }
            setFilterParams(itemData);

              // 创建筛选项视图
              SaleMultipleSelectItemView itemView = new SaleMultipleSelectItemView(getContext());

              // 设置点击事件
              itemView.setOnClickListener((viewIndex) -> {
                  // The lambda captures this item's DTO, view and index, so each click goes to its
                  // own filter.
                  onItemClick(itemData, itemView, position, viewIndex);
              });

            itemView.setSelectItemContent(itemData);
            // 添加到容器
            llSelectContent.addView(itemView);
        }

        // One notification is sent after all items are built, and it carries the reset flag to the
        // listener.
        notifyFilterChanged(reset);
    }

    public void setSaleFilterSelectViewInterface(SaleMultipleSelectView.FilterChangeListener listener) {
        // This replaces any earlier listener; passing null stops notifications.
        this.filterChangeListener = listener;
    }
}
