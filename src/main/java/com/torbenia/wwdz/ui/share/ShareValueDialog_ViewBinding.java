package com.torbenia.wwdz.ui.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of ShareValueDialog (the worker ShareValueDialog_ViewBinder creates).
 */
public class ShareValueDialog_ViewBinding<T extends ShareValueDialog> implements Unbinder {
  private T target;

  public ShareValueDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.btnShareShop = finder.findRequiredViewAsType(source, R.id.btn_share_shop, "field 'btnShareShop'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvScore = null;
    target.tvIndex = null;
    target.tvContent = null;
    target.btnShareShop = null;

    this.target = null;
  }
}
