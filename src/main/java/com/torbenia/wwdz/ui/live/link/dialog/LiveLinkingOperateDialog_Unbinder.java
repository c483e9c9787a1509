/*
 * Assigns the linking-operate dialog's RecyclerView onto the target by id. Nothing is listened to,
 * so unbind is left empty.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveLinkingOperateDialog_Unbinder<T extends LiveLinkingOperateDialog> implements Unbinder {
  public LiveLinkingOperateDialog_Unbinder(T target, Finder finder, Object source) {
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
