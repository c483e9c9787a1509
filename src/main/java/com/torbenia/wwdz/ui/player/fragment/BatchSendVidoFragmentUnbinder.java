package com.torbenia.wwdz.ui.player.fragment;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 1 view field of BatchSendVidoFragment.
 * Created by BatchSendVidoFragment_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class BatchSendVidoFragmentUnbinder<T extends BatchSendVidoFragment> implements Unbinder {
  protected T target;

  public BatchSendVidoFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.sendTv = finder.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.sendTv = null;
    this.target = null;
  }
}
