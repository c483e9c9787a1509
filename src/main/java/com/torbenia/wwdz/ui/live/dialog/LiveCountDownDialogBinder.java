package com.torbenia.wwdz.ui.live.dialog;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

/**
 * Looks up LiveCountDownDialog's bound views.
 */
public class LiveCountDownDialogBinder<T extends LiveCountDownDialog> implements Unbinder {
  private T target;

  public LiveCountDownDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvCountDown = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvCountDown = null;
    target = null;
  }
}
