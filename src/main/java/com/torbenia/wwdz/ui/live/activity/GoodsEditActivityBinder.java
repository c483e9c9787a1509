/*
 * Binds the tab layout, pager, new-goods button and load view of a GoodsEditActivity into its
 * fields. It then sends debounced clicks on the button to target.click. The binder keeps its own
 * reference to the button so that unbind can remove that listener later.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.view.View;
import android.widget.Button;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.view.NoScrollViewPager;

public class GoodsEditActivityBinder<T extends GoodsEditActivity> implements Unbinder {
  private View btnNewGoodsView;

  public GoodsEditActivityBinder(final T target, Finder finder, Object source) {
    target.xTabLayout = finder.findRequiredViewAsType(source, 2131303750, "field 'xTabLayout'", XTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, 2131303648, "field 'viewPager'", NoScrollViewPager.class);
    target.btnNewGoods = finder.findRequiredViewAsType(source, 2131296647, "field 'btnNewGoods'", Button.class);
    target.loadView = finder.findRequiredViewAsType(source, 2131299490, "field 'loadView'", LoadView.class);
    // Kept here so unbind can reach the button. Call unbind at most once: it sets this reference
    // to null, so a second call throws NullPointerException.
    btnNewGoodsView = target.btnNewGoods;
    btnNewGoodsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    btnNewGoodsView.setOnClickListener(null);
    btnNewGoodsView = null;
  }
}
