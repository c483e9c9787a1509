package com.torbenia.wwdz.ui.community.view;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.community.adapter.CommunityFollowLiveAdapter;
import com.torbenia.wwdz.ui.community.model.CommunityFollowLiveModel;
import java.util.List;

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
