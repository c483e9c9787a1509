/*
 * Construction fills fourteen fragment fields with required lookups, which throw if a view is
 * missing or of another type. Two views, the back icon and the more icon, get debounced click
 * listeners that both call target.onViewClick, so the fragment tells them apart by the view it
 * receives. unbind clears both listeners and the binder's references but leaves the fragment's
 * fields assigned. Listeners are attached only after all lookups, so a failed lookup leaves none
 * attached.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout;
import com.luck.picture.lib.R;
import com.torbenia.wwdz.ui.live.view.LiveChannelGuideView;
import com.torbenia.wwdz.view.CustomViewPager;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleLayout;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.tab.WTablayout;

public class HomeLiveMainV3Fragment_ViewBinder2<T extends HomeLiveMainV3Fragment> implements Unbinder {
  /**
   * Back and more views are kept so unbind can detach the listeners it set.
   */
  private View backView;

  private View moreView;

  public HomeLiveMainV3Fragment_ViewBinder2(final T target, Finder finder, Object object) {
    target.mToolbar = finder.findRequiredViewAsType(object, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCslTitleContainer = finder.findRequiredViewAsType(object, 2131297025, "field 'mCslTitleContainer'", ConstraintLayout.class);
    target.tabHeader = finder.findRequiredViewAsType(object, 2131300607, "field 'tabHeader'", WTablayout.class);
    target.refreshLayout = finder.findRequiredViewAsType(object, 2131299873, "field 'refreshLayout'", SmartSwipeRefreshLayout.class);
    target.emptyView = finder.findRequiredViewAsType(object, 2131297182, "field 'emptyView'", EmptyView.class);
    target.liveContentNvp = finder.findRequiredViewAsType(object, 2131297055, "field 'liveContentNvp'", CustomViewPager.class);
    target.mIvMore = finder.findRequiredViewAsType(object, com.example.modelcommon.R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mAppBarLayout = finder.findRequiredViewAsType(object, 2131296425, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewTopBg = finder.findRequiredViewAsType(object, 2131303613, "field 'mViewTopBg'", View.class);
    target.mViewContentBg = finder.findRequiredViewAsType(object, 2131303344, "field 'mViewContentBg'", View.class);
    target.mIvBack = finder.findRequiredViewAsType(object, com.example.modelcommon.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mLottieTopRight = finder.findRequiredViewAsType(object, 2131299538, "field 'mLottieTopRight'", WwdzLottieAnimationView.class);
    target.mBubbleLottery = finder.findRequiredViewAsType(object, 2131296691, "field 'mBubbleLottery'", WwdzBubbleLayout.class);
    target.mLiveChannelGuideView = finder.findRequiredViewAsType(object, 2131297546, "field 'mLiveChannelGuideView'", LiveChannelGuideView.class);
    // Reads the just-assigned field so the listener is on the same instance the fragment holds.
    backView = target.mIvBack;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // Shares the handler with the back view; onViewClick receives the clicked view to tell them
    // apart.
    moreView = target.mIvMore;
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Both listeners must be cleared here; calling unbind again would dereference the nulled
    // fields.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
