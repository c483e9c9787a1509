package com.torbenia.wwdz.ui.shop.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 0 view fields of PlatformAfterSaleHintDialog and wires 2 click listeners to it.
 * Created by PlatformAfterSaleHintDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class PlatformAfterSaleHintDialog_ViewBinding<T extends PlatformAfterSaleHintDialog> implements Unbinder {
  protected T target;

  private View viewTvGoService;

  private View viewTvConnectService;

  public PlatformAfterSaleHintDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    viewTvGoService = finder.findRequiredView(source, R.id.tv_go_service, "method 'click'");
    viewTvGoService.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvConnectService = finder.findRequiredView(source, R.id.tv_connect_service, "method 'click'");
    viewTvConnectService.setOnClickListener(new DebouncingOnClickListener() {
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
    viewTvGoService.setOnClickListener(null);
    viewTvGoService = null;
    viewTvConnectService.setOnClickListener(null);
    viewTvConnectService = null;
    this.target = null;
  }
}
