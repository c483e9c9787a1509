package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds 2 view fields of BillDetailsActivity.
 * Created by BillDetailsActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class BillDetailsActivity_ViewBinding<T extends BillDetailsActivity> implements Unbinder {
  protected T target;

  public BillDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.xtbBillDetail = finder.findRequiredViewAsType(source, R.id.xtb_bill_detail, "field 'xtbBillDetail'", XTabLayout.class);
    target.vpBillDetail = finder.findRequiredViewAsType(source, R.id.vp_bill_detail, "field 'vpBillDetail'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xtbBillDetail = null;
    target.vpBillDetail = null;
    this.target = null;
  }
}
