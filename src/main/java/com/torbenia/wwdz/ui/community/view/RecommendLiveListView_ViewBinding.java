package com.torbenia.wwdz.ui.community.view;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of RecommendLiveListView (the worker RecommendLiveListView_ViewBinder creates).
 */
public class RecommendLiveListView_ViewBinding<T extends RecommendLiveListView> implements Unbinder {
  private T target;
  private View view_onTvCheckAllClicked_0;
  private View view_onTvLiveCountClicked_0;

  public RecommendLiveListView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.rvFollowLive = finder.findRequiredViewAsType(source, R.id.rv_follow_live, "field 'rvFollowLive'", RecyclerView.class);
    target.tvCheckAll = finder.findRequiredViewAsType(source, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    target.tvLiveCount = finder.findRequiredViewAsType(source, R.id.tv_live_count, "field 'tvLiveCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_check_all, "method 'onTvCheckAllClicked'");
    view_onTvCheckAllClicked_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCheckAllClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_count, "method 'onTvLiveCountClicked'");
    view_onTvLiveCountClicked_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLiveCountClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvFollowLive = null;
    target.tvCheckAll = null;
    target.tvLiveCount = null;

    view_onTvCheckAllClicked_0.setOnClickListener(null);
    view_onTvCheckAllClicked_0 = null;
    view_onTvLiveCountClicked_0.setOnClickListener(null);
    view_onTvLiveCountClicked_0 = null;
    this.target = null;
  }
}
