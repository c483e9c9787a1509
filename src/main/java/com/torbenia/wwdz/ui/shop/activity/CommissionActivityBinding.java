package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.view.CommissionScaleView;

/**
 * Binds 5 view fields of CommissionActivity and wires 1 click listener to it.
 * Created by CommissionActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class CommissionActivityBinding<T extends CommissionActivity> implements Unbinder {
  protected T target;

  private View viewTvSave;

  public CommissionActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.csvCommissionScale = finder.findRequiredViewAsType(source, R.id.csv_commission_scale, "field 'csvCommissionScale'", CommissionScaleView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCommissionPrice = finder.findRequiredViewAsType(source, R.id.tv_commission_price, "field 'tvCommissionPrice'", TextView.class);
    target.tvGoodsType = finder.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvSpikePrice = finder.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", TextView.class);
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
    target.tvCommissionPrice = null;
    target.tvGoodsType = null;
    target.tvSpikePrice = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    this.target = null;
  }
}
