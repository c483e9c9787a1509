/*
 * Binds the live shop detail dialog by finding thirty views in the source and assigning each to a
 * field on the target dialog. It then looks up a separate close view and attaches debouncing click
 * listeners to eight views. Each of those listeners forwards the tapped view to the target's click
 * method, so click has to tell the views apart itself. unbind undoes the listeners in the same
 * order they were set.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.view.DetailStarView;

public class LiveDetailShopDialogBinder<T extends LiveDetailShopDialog> implements Unbinder {
  /**
   * Each of these eight fields mirrors one view that gets a click listener, which lets unbind
   * clear exactly those listeners later.
   */
  private View backgroundView;

  private View closeView;

  private View buyStrategyView;

  private View shopHeadView;

  private View detailShopView;

  private View detailFollowView;

  private View levelTipView;

  private View activeFansTitleView;

  public LiveDetailShopDialogBinder(final T target, Finder finder, Object source) {
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
    // source or the view is not of the given class. A layout mismatch therefore fails here, when
    // the dialog is bound, and not later as a null field.
    target.viewBackground = finder.findRequiredViewAsType(source, 2131303285, "field 'viewBackground'", View.class);
    target.ivLiveDetailShopV = finder.findRequiredViewAsType(source, 2131298282, "field 'ivLiveDetailShopV'", ImageView.class);
    target.ivLiveDetailShopHead = finder.findRequiredViewAsType(source, 2131298281, "field 'ivLiveDetailShopHead'", ImageView.class);
    target.tvLiveDetailShopName = finder.findRequiredViewAsType(source, 2131301865, "field 'tvLiveDetailShopName'", TextView.class);
    target.tvLiveDetailShopDesc = finder.findRequiredViewAsType(source, 2131301864, "field 'tvLiveDetailShopDesc'", TextView.class);
    target.tvLiveDetailShopZhiBaoJin = finder.findRequiredViewAsType(source, 2131301866, "field 'tvLiveDetailShopZhiBaoJin'", TextView.class);
    target.tvLiveDetailFansNum = finder.findRequiredViewAsType(source, 2131301858, "field 'tvLiveDetailFansNum'", TextView.class);
    // The lookup checks for ImageView here, so the target field must accept an ImageView.
    target.tvLiveHead = finder.findRequiredViewAsType(source, 2131298289, "field 'tvLiveHead'", ImageView.class);
    target.tvLiveName = finder.findRequiredViewAsType(source, 2131301885, "field 'tvLiveName'", TextView.class);
    target.tvLiveAddress = finder.findRequiredViewAsType(source, 2131301845, "field 'tvLiveAddress'", TextView.class);
    target.tvLiveDesc = finder.findRequiredViewAsType(source, 2131301857, "field 'tvLiveDesc'", TextView.class);
    target.tvLiveDetailShop = finder.findRequiredViewAsType(source, 2131301863, "field 'tvLiveDetailShop'", TextView.class);
    target.tvLiveDetailFollow = finder.findRequiredViewAsType(source, 2131301859, "field 'tvLiveDetailFollow'", TextView.class);
    target.buyStrategy = finder.findRequiredViewAsType(source, 2131296700, "field 'buyStrategy'", TextView.class);
    target.viewStar = finder.findRequiredViewAsType(source, 2131303587, "field 'viewStar'", DetailStarView.class);
    target.vDottedLine = finder.findRequiredViewAsType(source, 2131303136, "field 'vDottedLine'", View.class);
    target.tvLiveDetailHintText = finder.findRequiredViewAsType(source, 2131301861, "field 'tvLiveDetailHintText'", TextView.class);
    target.tvLiveDetailHint = finder.findRequiredViewAsType(source, 2131301860, "field 'tvLiveDetailHint'", TextView.class);
    target.lyLevel = finder.findRequiredViewAsType(source, 2131299553, "field 'lyLevel'", LinearLayout.class);
    target.tvLevelNum = finder.findRequiredViewAsType(source, 2131301833, "field 'tvLevelNum'", TextView.class);
    target.tvLiveLeverTopTitle = finder.findRequiredViewAsType(source, 2131301862, "field 'tvLiveLeverTopTitle'", TextView.class);
    target.rlLiveLayerLevel = finder.findRequiredViewAsType(source, 2131300038, "field 'rlLiveLayerLevel'", RelativeLayout.class);
    target.ivLiveLevelTip = finder.findRequiredViewAsType(source, 2131298297, "field 'ivLiveLevelTip'", ImageView.class);
    target.tvLiveLevelDesc = finder.findRequiredViewAsType(source, 2131301879, "field 'tvLiveLevelDesc'", TextView.class);
    target.tvLiveLevelTitle = finder.findRequiredViewAsType(source, 2131301880, "field 'tvLiveLevelTitle'", TextView.class);
    target.llLiveFollow = finder.findRequiredViewAsType(source, 2131299199, "field 'llLiveFollow'", LinearLayout.class);
    target.mViewFirstMiddleDivider = finder.findRequiredViewAsType(source, 2131303410, "field 'mViewFirstMiddleDivider'", View.class);
    target.mLlActiveFans = finder.findRequiredViewAsType(source, 2131298974, "field 'mLlActiveFans'", LinearLayout.class);
    target.mTvActiveFansNum = finder.findRequiredViewAsType(source, 2131300825, "field 'mTvActiveFansNum'", TextView.class);
    target.mTvActiveFansTitle = finder.findRequiredViewAsType(source, 2131300827, "field 'mTvActiveFansTitle'", TextView.class);
    // The background view is clickable too, so a tap outside the content reaches click like a
    // button tap; click receives the background view itself.
    backgroundView = target.viewBackground;
    // DebouncingOnClickListener runs doClick only while its enable flag is set. It clears the flag
    // and posts a task that sets it again, so a second tap before that task runs is dropped.
    backgroundView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    // The close view is looked up directly because the target has no field for it; only this
    // binder keeps the reference.
    closeView = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    // From here on, each listener view is taken from a target field filled in above, so these
    // assignments must stay after the lookups.
    buyStrategyView = target.buyStrategy;
    buyStrategyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    shopHeadView = target.ivLiveDetailShopHead;
    shopHeadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    detailShopView = target.tvLiveDetailShop;
    detailShopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    detailFollowView = target.tvLiveDetailFollow;
    detailFollowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    levelTipView = target.ivLiveLevelTip;
    levelTipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    // The active fans title text is wired for clicks, but its enclosing mLlActiveFans layout is
    // not.
    activeFansTitleView = target.mTvActiveFansTitle;
    activeFansTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
  }

  /**
   * Each listener is cleared before its reference is nulled, because after nulling the binder can
   * no longer reach the view. A second call throws on backgroundView, which is already null.
   */
  @Override
  public void unbind() {
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    buyStrategyView.setOnClickListener(null);
    buyStrategyView = null;
    shopHeadView.setOnClickListener(null);
    shopHeadView = null;
    detailShopView.setOnClickListener(null);
    detailShopView = null;
    detailFollowView.setOnClickListener(null);
    detailFollowView = null;
    levelTipView.setOnClickListener(null);
    levelTipView = null;
    activeFansTitleView.setOnClickListener(null);
    activeFansTitleView = null;
  }
}
