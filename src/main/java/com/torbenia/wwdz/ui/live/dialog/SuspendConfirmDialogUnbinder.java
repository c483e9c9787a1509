package com.torbenia.wwdz.ui.live.dialog;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Looks up SuspendConfirmDialog's bound views and sends their clicks to target.onViewClicked.
 */
public class SuspendConfirmDialogUnbinder<T extends SuspendConfirmDialog> implements Unbinder {
  private T target;
  private View clickView0;
  private View clickView1;

  public SuspendConfirmDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvSuspendTips = finder.findRequiredViewAsType(source, R.id.tv_suspend_tips, "field 'tvSuspendTips'", TextView.class);
    target.tvLeft = finder.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    clickView0 = finder.findRequiredView(source, R.id.tvLeft, "method 'onViewClicked'");
    clickView0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    clickView1 = finder.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    clickView1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvSuspendTips = null;
    target.tvLeft = null;
    target = null;
    clickView0.setOnClickListener(null);
    clickView0 = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
