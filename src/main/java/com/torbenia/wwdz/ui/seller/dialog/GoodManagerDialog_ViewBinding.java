package com.torbenia.wwdz.ui.seller.dialog;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds GoodManagerDialog's annotated views and click handlers. unbind clears the fields and listeners.
 */
public class GoodManagerDialog_ViewBinding<T extends GoodManagerDialog> implements Unbinder {
  private T target;
  private View view0;
  private View view1;
  private View view2;
  private View view3;

  public GoodManagerDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvAuctionManager = finder.findRequiredViewAsType(source, R.id.tv_auction_manager, "field 'tvAuctionManager'", TextView.class);
    target.tvReleaseGood = finder.findRequiredViewAsType(source, R.id.tv_release_good, "field 'tvReleaseGood'", TextView.class);
    target.tvShopManager = finder.findRequiredViewAsType(source, R.id.tv_shop_manager, "field 'tvShopManager'", TextView.class);
    view0 = finder.findRequiredView(source, R.id.tv_shop_manager, "method 'click'");
    view0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view1 = finder.findRequiredView(source, R.id.tv_auction_manager, "method 'click'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view2 = finder.findRequiredView(source, R.id.tv_release_good, "method 'click'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view3 = finder.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvAuctionManager = null;
    target.tvReleaseGood = null;
    target.tvShopManager = null;
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    this.target = null;
  }
}
