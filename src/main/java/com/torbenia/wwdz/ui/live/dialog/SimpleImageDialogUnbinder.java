package com.torbenia.wwdz.ui.live.dialog;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Looks up SimpleImageDialog's bound views.
 */
public class SimpleImageDialogUnbinder<T extends SimpleImageDialog> implements Unbinder {
  private T target;

  public SimpleImageDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivAdClose = finder.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'ivAdClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.iv = null;
    target.ivAdClose = null;
    target = null;
  }
}
