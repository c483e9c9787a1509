/*
 * Supplies a header item for a RecyclerArrayAdapter list: a horizontal strip of followed live
 * streams, a live count and a check-all link. The owner stores data with setLivingDetails, and
 * onCreateView and onBindView push that data into followLiveAdapter. The strip's RecyclerView gets
 * its adapter only once a non-empty list is known, in whichever of the two callbacks sees it
 * first.
 */
package com.torbenia.wwdz.ui.community.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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

public class RecommendLiveListView implements RecyclerArrayAdapter.ItemView {
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(R.id.rv_follow_live) RecyclerView rvFollowLive;
  @BindView(R.id.tv_check_all) TextView tvCheckAll;
  @BindView(R.id.tv_live_count) TextView tvLiveCount;
  private CommunityFollowLiveAdapter followLiveAdapter;
  /**
   * May be set before or after the view is created; null means no data yet and makes onBindView do
   * nothing.
   */
  private List<CommunityFollowLiveModel.LivingDetailBean> livingDetails;

  @Override
  public View onCreateView(ViewGroup parent) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {parent}, this, changeQuickRedirect, false, 3416,
            new Class[] {ViewGroup.class}, View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    // attachToRoot is false, so this call does not add the returned view to parent.
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_community_follow_live_header, parent, false);
    // Binding must come before any use of the @BindView fields below.
    ButterKnife.bind(this, inflate);
    followLiveAdapter = new CommunityFollowLiveAdapter();
    rvFollowLive.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL,false));
    // If no non-empty list has been set through setLivingDetails before this runs, onBindView
    // gives the RecyclerView followLiveAdapter once data arrives.
    if (livingDetails != null && !livingDetails.isEmpty()) {
      rvFollowLive.setAdapter(followLiveAdapter);
    }
    tvCheckAll.setOnClickListener(view -> jumpToLiveList(parent, view));
    return inflate;
  }

  /**
   * Static, so it holds no reference to this item. It posts event 2016 and then switches to tab 2,
   * index 0, using the parent's context.
   */
  private static void jumpToLiveList(ViewGroup parent, View view) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {parent, view}, null, changeQuickRedirect, true, 3418,
            new Class[] {ViewGroup.class, View.class}, Void.TYPE);
    if (proxy.isSupported) {
      return;
    }

    // 跳转到直播列表
    EventBusUtils.postEvent(new EventMessage(2016));
    BusinessRouter.jumpToTab(parent.getContext(), 2, 0);
  }

  public void setLivingDetails(List<CommunityFollowLiveModel.LivingDetailBean> livingDetails) {
    this.livingDetails = livingDetails;
  }

  @Override
  public void onBindView(View headerView) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[] {headerView}, this, changeQuickRedirect, false, 3417, new Class[] {View.class},
            Void.TYPE);
    if (proxy.isSupported) {
      return;
    }
    if (livingDetails != null) {
      // Replaces the adapter's list with the stored one on every bind and then notifies, so the
      // strip redraws. An empty list clears the strip but leaves any adapter that is already
      // attached in place.
      followLiveAdapter.setLivingList(livingDetails);
      if (!livingDetails.isEmpty() && rvFollowLive.getAdapter() == null) {
        rvFollowLive.setAdapter(followLiveAdapter);
      }
      followLiveAdapter.notifyDataSetChanged();
    }
  }

  @OnClick(R.id.tv_check_all) public void onTvCheckAllClicked() {}

  @OnClick(R.id.tv_live_count) public void onTvLiveCountClicked() {}
}
