package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 2 view fields of PlayerMoreActivity.
 * Created by PlayerMoreActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class PlayerMoreActivity_ViewBinding<T extends PlayerMoreActivity> implements Unbinder {
  protected T target;

  public PlayerMoreActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.rvGridShop = finder.findRequiredViewAsType(source, R.id.rv_grid_shop, "field 'rvGridShop'", RecyclerView.class);
    target.rvExtendService = finder.findRequiredViewAsType(source, R.id.rv_extend_service, "field 'rvExtendService'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvGridShop = null;
    target.rvExtendService = null;
    this.target = null;
  }
}
