package com.torbenia.wwdz.ui.live.dialog;
import android.view.View;
import com.torbenia.wwdz.view.TitleBarOld;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mobile.auth.R;

/**
 * Looks up SupplementDialog's bound views.
 */
public class SupplementDialogUnbinder<T extends SupplementDialog> implements Unbinder {
  private T target;

  public SupplementDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarOld.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.titleBar = null;
    target = null;
  }
}
