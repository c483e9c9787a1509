/*
 * Binds the tab layout, close icon and goods pager of a SelectGoodsDialog and maps a tap on the
 * close icon to the dialog's no-argument onViewClicked.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.tab.WTablayout;

public class SelectGoodsDialogBinder<T extends SelectGoodsDialog> implements Unbinder {
  private View closeView;

  public SelectGoodsDialogBinder(final T target, Finder finder, Object source) {
    // The tab layout and pager are only assigned; the binder does not link them to each other.
    target.wTabLayout = finder.findRequiredViewAsType(source, R.id.w_tab_layout, "field 'wTabLayout'", WTablayout.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.goodsListPager = finder.findRequiredViewAsType(source, R.id.goods_list_pager, "field 'goodsListPager'", ViewPager.class);
    View view;
    view = target.ivClose;
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // With only one clickable view, no view argument is needed to know the close icon was
        // tapped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    this.closeView.setOnClickListener(null);
    this.closeView = null;
  }
}
