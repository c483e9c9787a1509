package com.torbenia.wwdz.ui.shop.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 0 view fields of SpikeAfterSaleHintDialog and wires 3 click listeners to it.
 * Created by SpikeAfterSaleHintDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class SpikeAfterSaleHintDialog_ViewBinding<T extends SpikeAfterSaleHintDialog> implements Unbinder {
  protected T target;

  private View viewTvCopyWx;

  private View viewTvCallPhone;

  private View viewTvCancel;

  public SpikeAfterSaleHintDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    viewTvCopyWx = finder.findRequiredView(source, R.id.tv_copy_wx, "method 'click'");
    viewTvCopyWx.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvCallPhone = finder.findRequiredView(source, R.id.tv_call_phone, "method 'click'");
    viewTvCallPhone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvCancel = finder.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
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
    viewTvCopyWx.setOnClickListener(null);
    viewTvCopyWx = null;
    viewTvCallPhone.setOnClickListener(null);
    viewTvCallPhone = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    this.target = null;
  }
}
