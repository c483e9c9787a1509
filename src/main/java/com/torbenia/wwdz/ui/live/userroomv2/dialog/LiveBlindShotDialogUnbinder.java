/*
 * Binds the blind-shot list dialog's recycler, container and empty views to the target. It also
 * routes the back view's clicks to the target's onViewClick through a debouncing listener, which
 * unbind later detaches.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.EmptyView;

public class LiveBlindShotDialogUnbinder<T extends LiveBlindShotDialog> implements Unbinder {
  /**
   * Kept so unbind can remove the click listener installed on it; in this binder it is the only
   * view that gets one.
   */
  private View backView;

  public LiveBlindShotDialogUnbinder(T target, Finder finder, Object source) {
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCslContainer = finder.findRequiredViewAsType(source, R.id.csl_container, "field 'mCslContainer'", ConstraintLayout.class);
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    backView = finder.findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Removing the listener drops the anonymous listener's reference to the target before the view
    // reference itself is released.
    backView.setOnClickListener(null);
    backView = null;
  }
}
