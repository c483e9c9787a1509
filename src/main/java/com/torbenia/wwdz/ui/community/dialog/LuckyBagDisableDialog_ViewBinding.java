package com.torbenia.wwdz.ui.community.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.Button;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of LuckyBagDisableDialog (the worker LuckyBagDisableDialog_ViewBinder creates).
 */
public class LuckyBagDisableDialog_ViewBinding<T extends LuckyBagDisableDialog> implements Unbinder {
  private T target;
  private View view_onViewClicked_0;

  public LuckyBagDisableDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view_onViewClicked_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.btnSubmit = null;
    target.tvTitle = null;

    view_onViewClicked_0.setOnClickListener(null);
    view_onViewClicked_0 = null;
    this.target = null;
  }
}
