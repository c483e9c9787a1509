/*
 * Runs later via post on the filter bar and opens the option popup for one filter just below the
 * bar, sized from the bar's bottom edge on screen. It then turns the item's arrow to the open
 * state and routes the chosen index back through FilterItemSelectListener.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.graphics.Rect;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.torbenia.wwdz.ui.static_sale.model.ListDistributedCategoriesModel.FilterListDTO;

class ShowFilterPopupTask implements Runnable {

  final SaleMultipleSelectView host;

  final FilterListDTO filterDto;

  final SaleMultipleSelectItemView itemView;

  ShowFilterPopupTask(SaleMultipleSelectView saleMultipleSelectView, FilterListDTO filterListDTO,
      SaleMultipleSelectItemView saleMultipleSelectItemView) {
    host = saleMultipleSelectView;
    filterDto = filterListDTO;
    itemView = saleMultipleSelectItemView;
  }

  @Override
  public void run() {
    // The task returns early when the bar's views have not been bound.
    if (host.llSelectContent == null) {
      return;
    }
    Rect rect = new Rect();
    host.getGlobalVisibleRect(rect);
    // rect.bottom is the bar's bottom in screen coordinates and is used as topOffset; the
    // highlighted row comes from findPlaceholderIndex.
    host.popupWindow = new SaleSelectListPopupWindow(host.getContext(), host.findPlaceholderIndex(filterDto),
        filterDto.getCommonFilterOptions(), rect.bottom);
    host.popupWindow.showAsDropDown(host.llSelectContent, 0, 0, Gravity.BOTTOM);
    itemView.updateArrow(true, filterDto.getSelectPosition());
    // 设置监听器
    host.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

      @Override
      public void onDismiss() {
      }
    });
    host.popupWindow.setListener(new FilterItemSelectListener(this));
  }
}
