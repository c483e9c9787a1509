package com.torbenia.wwdz.ui.shop.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.GoodsNumberView;

/**
 * Binds 1 view field of UpdateStokeFragment and wires 2 click listeners to it.
 * Created by UpdateStokeFragment_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class UpdateStokeFragment_ViewBinding<T extends UpdateStokeFragment> implements Unbinder {
  protected T target;

  private View viewTvDetermine;

  private View viewTvCancel;

  public UpdateStokeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.gnvUpdateStoke = finder.findRequiredViewAsType(source, R.id.gnv_update_stoke, "field 'gnvUpdateStoke'", GoodsNumberView.class);
    viewTvDetermine = finder.findRequiredView(source, R.id.tv_determine, "method 'click'");
    viewTvDetermine.setOnClickListener(new DebouncingOnClickListener() {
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
    target.gnvUpdateStoke = null;
    viewTvDetermine.setOnClickListener(null);
    viewTvDetermine = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    this.target = null;
  }
}
