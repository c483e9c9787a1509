package com.torbenia.wwdz.ui.shop.dialog;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 1 view field of HintDialog and wires 2 click listeners to it.
 * Created by HintDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class HintDialog_ViewBinding<T extends HintDialog> implements Unbinder {
  protected T target;

  private View viewTvDetermine;

  private View viewTvCancel;

  public HintDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    target.tvTitle = null;
    viewTvDetermine.setOnClickListener(null);
    viewTvDetermine = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    this.target = null;
  }
}
