package com.torbenia.wwdz.ui.community.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.Button;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of LuckyBagAbleDialog (the worker LuckyBagAbleDialog_ViewBinder creates).
 */
public class LuckyBagAbleDialog_ViewBinding<T extends LuckyBagAbleDialog> implements Unbinder {
  private T target;
  private View view_onViewClicked_0;

  public LuckyBagAbleDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvReward = finder.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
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
    target.tvReward = null;

    view_onViewClicked_0.setOnClickListener(null);
    view_onViewClicked_0 = null;
    this.target = null;
  }
}
