/*
 * Applies a choice made in a filter's popup list: it stores the index on the filter, refreshes the
 * host bar's values, reports tracking and listeners, then redraws the item; -1 means the popup
 * closed without a choice.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.text.TextUtils;

class FilterItemSelectListener implements SaleSelectListPopupWindow.OnItemSelectedListener {

  final ShowFilterPopupTask task;

  FilterItemSelectListener(ShowFilterPopupTask showFilterPopupTask) {
    task = showFilterPopupTask;
  }

  @Override
  public void onItemSelected(int i) {
    // This is cleared even on -1, so the next tap on any item opens its popup instead of
    // collapsing it.
    task.host.expandedIndex = -1;
    if (i != -1){
      task.filterDto.setSelectPosition(i);
      //非类型1且选中项与占位描述相同时，视为未选中
      if (!TextUtils.equals("1", task.filterDto.getFilterType())
          && TextUtils.equals(task.filterDto.getPlaceHolderDesc(), task.filterDto.getSectionPriceItemDTOS().get(i).getDesc())) {
        task.filterDto.setSelectPosition(-1);
      }
      task.host.setFilterParams(task.filterDto);
      task.host.setTrackViewData(task.filterDto);
      task.host.notifyFilterChanged(false);
    }
    task.itemView.setSelectItemContent(task.filterDto);
  }
}
