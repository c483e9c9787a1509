package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds 2 view fields of LotteryDrawActivity and wires 3 click listeners to it.
 * Created by LotteryDrawActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class LotteryDrawActivity_ViewBinding<T extends LotteryDrawActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewBtnCreate;

  private View viewTvRightTitle;

  public LotteryDrawActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.xTabLayout = finder.findRequiredViewAsType(source, R.id.x_tab_layout, "field 'xTabLayout'", XTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewBtnCreate = finder.findRequiredView(source, R.id.btn_create, "method 'click'");
    viewBtnCreate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvRightTitle = finder.findRequiredView(source, R.id.tv_right_title, "method 'click'");
    viewTvRightTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xTabLayout = null;
    target.viewPager = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnCreate.setOnClickListener(null);
    viewBtnCreate = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
    this.target = null;
  }
}
