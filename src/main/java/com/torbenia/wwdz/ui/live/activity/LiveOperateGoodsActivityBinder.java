/*
 * Assigns the operate-goods tab layout, the non-scrolling pager, and the create and choose text
 * views of a LiveOperateGoodsActivity. Each comes from a required lookup that throws if the view
 * is missing. No listeners are attached, so unbind has nothing to undo.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.NoScrollViewPager;

public class LiveOperateGoodsActivityBinder<T extends LiveOperateGoodsActivity> implements Unbinder {
  public LiveOperateGoodsActivityBinder(T target, Finder finder, Object source) {
    target.xtbOperateGoods = finder.findRequiredViewAsType(source, 2131303756, "field 'xtbOperateGoods'", XTabLayout.class);
    target.vpOperateGoods = finder.findRequiredViewAsType(source, 2131303680, "field 'vpOperateGoods'", NoScrollViewPager.class);
    target.createGoodsTxt = finder.findRequiredViewAsType(source, 2131303056, "field 'createGoodsTxt'", TextView.class);
    target.chooseGoodsTxt = finder.findRequiredViewAsType(source, 2131303052, "field 'chooseGoodsTxt'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
