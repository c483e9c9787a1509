package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;

/**
 * Binds 1 view field of PlayerExtendActivity.
 * Created by PlayerExtendActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class PlayerExtendActivity_ViewBinding<T extends PlayerExtendActivity> implements Unbinder {
  protected T target;

  public PlayerExtendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    this.target = null;
  }
}
