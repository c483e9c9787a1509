package com.torbenia.wwdz.ui.auction.activity;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.view.CommissionScaleView;

/**
 * Binds 2 view fields of AuctionCommissionActivity and wires 1 click listener to it.
 * Created by AuctionCommissionActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class AuctionCommissionActivityUnbinder<T extends AuctionCommissionActivity> implements Unbinder {
  protected T target;

  private View viewTvSave;

  public AuctionCommissionActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.csvCommissionScale = finder.findRequiredViewAsType(source, R.id.csv_commission_scale, "field 'csvCommissionScale'", CommissionScaleView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewTvSave = finder.findRequiredView(source, R.id.tv_save, "method 'click'");
    viewTvSave.setOnClickListener(new DebouncingOnClickListener() {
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
    target.csvCommissionScale = null;
    target.ivBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    this.target = null;
  }
}
