package com.torbenia.wwdz.ui.shop.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 0 view fields of CommissionGuideDialog and wires 1 click listener to it.
 * Created by CommissionGuideDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class CommissionGuideDialog_ViewBinding<T extends CommissionGuideDialog> implements Unbinder {
  protected T target;

  private View viewIvGuideClose;

  public CommissionGuideDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    viewIvGuideClose = finder.findRequiredView(source, R.id.iv_guide_close, "method 'click'");
    viewIvGuideClose.setOnClickListener(new DebouncingOnClickListener() {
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
    viewIvGuideClose.setOnClickListener(null);
    viewIvGuideClose = null;
    this.target = null;
  }
}
