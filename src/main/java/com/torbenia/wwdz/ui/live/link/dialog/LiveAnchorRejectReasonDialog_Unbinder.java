/*
 * Binds the reject-reason dialog's single RecyclerView onto the target by id. No click listener is
 * registered, so unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveAnchorRejectReasonDialog_Unbinder<T extends LiveAnchorRejectReasonDialog> implements Unbinder {
  public LiveAnchorRejectReasonDialog_Unbinder(T target, Finder finder, Object source) {
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
