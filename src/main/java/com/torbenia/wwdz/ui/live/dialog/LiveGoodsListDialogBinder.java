/*
 * Binds the live goods list dialog by finding thirteen views in the source and storing them on the
 * target dialog. Clicks on three of those views go to the target's onClick method, not to a click
 * method as in the other dialog binders. The tab layout and ViewPager2 are only looked up here;
 * this binder sets no adapter or tab link. unbind clears the three listeners.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.tab.WTablayout;

public class LiveGoodsListDialogBinder<T extends LiveGoodsListDialog> implements Unbinder {
  /**
   * These fields hold only the three click-wired views, so that unbind can detach their listeners.
   */
  private View ruleView;

  private View buyOrShareView;

  private View topCloseView;

  public LiveGoodsListDialogBinder(final T target, Finder finder, Object source) {
    target.mTabLayout = finder.findRequiredViewAsType(source, 2131300610, "field 'mTabLayout'", WTablayout.class);
    target.mVpContent = finder.findRequiredViewAsType(source, 2131303670, "field 'mVpContent'", ViewPager2.class);
    target.ivRule = finder.findRequiredViewAsType(source, 2131298506, "field 'ivRule'", ImageView.class);
    target.mViewTopClose = finder.findRequiredViewAsType(source, 2131303614, "field 'mViewTopClose'", View.class);
    target.tvRankTips = finder.findRequiredViewAsType(source, 2131302331, "field 'tvRankTips'", TextView.class);
    target.tvRankNum = finder.findRequiredViewAsType(source, 2131302330, "field 'tvRankNum'", TextView.class);
    target.ivRank = finder.findRequiredViewAsType(source, 2131298453, "field 'ivRank'", ImageView.class);
    target.ivHeader = finder.findRequiredViewAsType(source, 2131298143, "field 'ivHeader'", ImageView.class);
    target.tvRoomName = finder.findRequiredViewAsType(source, 2131302504, "field 'tvRoomName'", TextView.class);
    target.tvHotTips = finder.findRequiredViewAsType(source, 2131301667, "field 'tvHotTips'", TextView.class);
    target.tvBuyOrShare = finder.findRequiredViewAsType(source, 2131301081, "field 'tvBuyOrShare'", TextView.class);
    // This id comes from the R class while the others are numeric literals; both are looked up in
    // the same source.
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.mCslInfoContainer = finder.findRequiredViewAsType(source, 2131297004, "field 'mCslInfoContainer'", ConstraintLayout.class);
    // The listener views are taken from target fields set above, so these lines must follow the
    // lookups.
    ruleView = target.ivRule;
    ruleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    buyOrShareView = target.tvBuyOrShare;
    buyOrShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    // The top close area is a plain View, and a tap on it reaches onClick like the rule icon and
    // the buy or share text.
    topCloseView = target.mViewTopClose;
    topCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Call this at most once, because the fields are nulled after their listeners are removed.
   */
  @Override
  public void unbind() {
    ruleView.setOnClickListener(null);
    ruleView = null;
    buyOrShareView.setOnClickListener(null);
    buyOrShareView = null;
    topCloseView.setOnClickListener(null);
    topCloseView = null;
  }
}
