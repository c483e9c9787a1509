package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds 3 view fields of ChooseShareGoodsActivity.
 * Created by ChooseShareGoodsActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class ChooseShareGoodsActivityUnbinder<T extends ChooseShareGoodsActivity> implements Unbinder {
  protected T target;

  public ChooseShareGoodsActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tabLayout = null;
    target.viewPager = null;
    target.tvConfirm = null;
    this.target = null;
  }
}
