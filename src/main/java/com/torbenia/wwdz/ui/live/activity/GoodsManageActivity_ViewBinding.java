package com.torbenia.wwdz.ui.live.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;

/**
 * Binds GoodsManageActivity's pager, tabs and new-goods button; the button's clicks go to target.click.
 */
public class GoodsManageActivity_ViewBinding<T extends GoodsManageActivity> implements Unbinder {
  private T target;
  private View newGoodsView;

  public GoodsManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.xTabLayout = finder.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
    newGoodsView = finder.findRequiredView(source, R.id.btn_new_goods, "field 'btnNewGoods' and method 'click'");
    target.btnNewGoods = finder.castView(newGoodsView, R.id.btn_new_goods, "field 'btnNewGoods'", Button.class);
    newGoodsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.viewPager = null;
    target.xTabLayout = null;
    target.btnNewGoods = null;
    newGoodsView.setOnClickListener(null);
    newGoodsView = null;
    target = null;
  }
}
