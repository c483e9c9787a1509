/*
 * Binds the anchor link-management dialog's views. The constructor looks up the title, list, empty
 * view and refresh layout by id and assigns them onto the target. It then wires the close icon to
 * target.onViewClick through a debouncing listener. unbind undoes only that click wiring.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class LiveAnchorLinkManageDialog_Unbinder<T extends LiveAnchorLinkManageDialog> implements Unbinder {
  /**
   * Kept only so that unbind can reach the close icon and detach the listener set in the
   * constructor.
   */
  private View closeView;

  public LiveAnchorLinkManageDialog_Unbinder(T target, Finder finder, Object source) {
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", WwdzEmptyView.class);
    target.mWwdzRefreshLayout = finder.findRequiredViewAsType(source, R.id.wwdz_refresh_layout, "field 'mWwdzRefreshLayout'", WwdzRefreshLayout.class);
    // A required lookup fails the bind instead of yielding null when the id is absent. The quoted
    // text only labels that failure.
    closeView = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The listener is cleared before the field is nulled. unbind must run once, because afterwards
    // closeView is null.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
