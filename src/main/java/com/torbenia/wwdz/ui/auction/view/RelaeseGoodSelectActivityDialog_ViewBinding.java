package com.torbenia.wwdz.ui.auction.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 3 view fields of RelaeseGoodSelectActivityDialog.
 * Created by RelaeseGoodSelectActivityDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class RelaeseGoodSelectActivityDialog_ViewBinding<T extends RelaeseGoodSelectActivityDialog> implements Unbinder {
  protected T target;

  public RelaeseGoodSelectActivityDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.imgClose = finder.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.rvActivity = finder.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.tvConfirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgClose = null;
    target.rvActivity = null;
    target.tvConfirm = null;
    this.target = null;
  }
}
