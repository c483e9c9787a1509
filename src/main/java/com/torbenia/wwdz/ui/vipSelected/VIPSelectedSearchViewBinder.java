package com.torbenia.wwdz.ui.vipSelected;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 2 view fields of VIPSelectedSearchView.
 * Created by VIPSelectedSearchView_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class VIPSelectedSearchViewBinder<T extends VIPSelectedSearchView> implements Unbinder {
  protected T target;

  public VIPSelectedSearchViewBinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.viewsFlipper = finder.findRequiredViewAsType(source, R.id.views_flipper, "field 'viewsFlipper'", TextView.class);
    target.viewBackground = finder.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.viewsFlipper = null;
    target.viewBackground = null;
    this.target = null;
  }
}
