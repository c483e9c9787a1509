package com.torbenia.wwdz.ui.shop.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 0 view fields of AddGoodsDialog and wires 3 click listeners to it.
 * Created by AddGoodsDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class AddGoodsDialog_ViewBinding<T extends AddGoodsDialog> implements Unbinder {
  protected T target;

  private View viewTvPlatformSelection;

  private View viewTvSpikeKill;

  private View viewBtnCancel;

  public AddGoodsDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    viewTvPlatformSelection = finder.findRequiredView(source, R.id.tv_platform_selection, "method 'click'");
    viewTvPlatformSelection.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvSpikeKill = finder.findRequiredView(source, R.id.tv_spike_kill, "method 'click'");
    viewTvSpikeKill.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewBtnCancel = finder.findRequiredView(source, R.id.btn_cancel, "method 'click'");
    viewBtnCancel.setOnClickListener(new DebouncingOnClickListener() {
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
    viewTvPlatformSelection.setOnClickListener(null);
    viewTvPlatformSelection = null;
    viewTvSpikeKill.setOnClickListener(null);
    viewTvSpikeKill = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    this.target = null;
  }
}
