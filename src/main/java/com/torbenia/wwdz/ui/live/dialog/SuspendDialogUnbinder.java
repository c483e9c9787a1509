package com.torbenia.wwdz.ui.live.dialog;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Looks up SuspendDialog's bound views and sends their clicks to target.onViewClicked.
 */
public class SuspendDialogUnbinder<T extends SuspendDialog> implements Unbinder {
  private T target;
  private View clickView0;

  public SuspendDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    clickView0 = finder.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    clickView0.setOnClickListener(new DebouncingOnClickListener() {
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
    target.tvCountDown = null;
    target = null;
    clickView0.setOnClickListener(null);
    clickView0 = null;
  }
}
