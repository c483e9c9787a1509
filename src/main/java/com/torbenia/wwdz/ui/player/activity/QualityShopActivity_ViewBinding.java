package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds 2 view fields of QualityShopActivity and wires 1 click listener to it.
 * Created by QualityShopActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class QualityShopActivity_ViewBinding<T extends QualityShopActivity> implements Unbinder {
  protected T target;

  private View viewIvTitleRightImage;

  public QualityShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.vpQualityShop = finder.findRequiredViewAsType(source, R.id.vp_quality_shop, "field 'vpQualityShop'", NoScrollViewPager.class);
    target.xtbQualityShop = finder.findRequiredViewAsType(source, R.id.xtb_quality_shop, "field 'xtbQualityShop'", XTabLayout.class);
    viewIvTitleRightImage = finder.findRequiredView(source, R.id.iv_title_right_image, "method 'click'");
    viewIvTitleRightImage.setOnClickListener(new DebouncingOnClickListener() {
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
    target.vpQualityShop = null;
    target.xtbQualityShop = null;
    viewIvTitleRightImage.setOnClickListener(null);
    viewIvTitleRightImage = null;
    this.target = null;
  }
}
