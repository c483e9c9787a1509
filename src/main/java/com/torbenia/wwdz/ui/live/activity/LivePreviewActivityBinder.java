/*
 * Wires up the live preview screen. The constructor stores thirty-two required views into fields
 * of a LivePreviewActivity, then attaches debounced click listeners to eleven views that all call
 * the same target.click(View). Because one handler serves every clickable view, click has to tell
 * them apart by the view it receives. Seven of the clickable views are looked up by R.id only to
 * take a listener; four reuse fields just assigned on target. unbind removes all eleven listeners
 * in the order they were added and drops the binder's references.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.community.view.HorizontalRecyclerView;
import com.torbenia.wwdz.ui.live.view.LiveCountDownView;
import com.torbenia.wwdz.ui.live.view.LiveDescView;
import com.torbenia.wwdz.view.EmptyView;

public class LivePreviewActivityBinder<T extends LivePreviewActivity> implements Unbinder {
  /**
   * In order, clickTarget1 to clickTarget7 hold the subscribe, subscribe1, cancel, share, share
   * icon, shop and setting views found by R.id in the constructor.
   */
  private View clickTarget1;

  /**
   * The four fields named after a target field point to views already stored on target. They are
   * kept here only so unbind can clear their listeners without reading target.
   */
  private View rlLivePreviewHeadView;

  private View clickTarget2;

  private View clickTarget3;

  private View tvLivePreviewFollowView;

  private View tvPreviewFollowView;

  private View tvPreviewGoodsManagerView;

  private View clickTarget4;

  private View clickTarget5;

  private View clickTarget6;

  private View clickTarget7;

  /**
   * Each required lookup throws if its view is missing or is not of the requested class, so the
   * layout must contain every one of these ids. If one of the field lookups fails, the earlier
   * fields stay assigned and no listener has been attached yet.
   */
  public LivePreviewActivityBinder(final T target, Finder finder, Object source) {
    target.emptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'emptyView'", EmptyView.class);
    target.ivPreviewImage = finder.findRequiredViewAsType(source, 2131298438, "field 'ivPreviewImage'", ImageView.class);
    target.tvPreviewTitle = finder.findRequiredViewAsType(source, 2131302257, "field 'tvPreviewTitle'", TextView.class);
    target.ivPreviewHead = finder.findRequiredViewAsType(source, 2131298437, "field 'ivPreviewHead'", ImageView.class);
    target.tvPreviewName = finder.findRequiredViewAsType(source, 2131302249, "field 'tvPreviewName'", TextView.class);
    target.llPreview = finder.findRequiredViewAsType(source, 2131299286, "field 'llPreview'", LinearLayout.class);
    target.tvPreviewImage = finder.findRequiredViewAsType(source, 2131302243, "field 'tvPreviewImage'", TextView.class);
    target.tvPreviewFans = finder.findRequiredViewAsType(source, 2131302246, "field 'tvPreviewFans'", TextView.class);
    target.tvPreviewDeposit = finder.findRequiredViewAsType(source, 2131302245, "field 'tvPreviewDeposit'", TextView.class);
    target.rlPreviewBottom = finder.findRequiredViewAsType(source, 2131300105, "field 'rlPreviewBottom'", RelativeLayout.class);
    target.tvPreviewTimeText = finder.findRequiredViewAsType(source, 2131302256, "field 'tvPreviewTimeText'", TextView.class);
    target.cdvPreviewTime = finder.findRequiredViewAsType(source, 2131296781, "field 'cdvPreviewTime'", LiveCountDownView.class);
    target.tvPreviewTime = finder.findRequiredViewAsType(source, 2131302255, "field 'tvPreviewTime'", TextView.class);
    target.llPreviewUserLayout = finder.findRequiredViewAsType(source, 2131299290, "field 'llPreviewUserLayout'", LinearLayout.class);
    target.llPreviewAnchorLayout = finder.findRequiredViewAsType(source, 2131299287, "field 'llPreviewAnchorLayout'", LinearLayout.class);
    target.tvPreviewSubscribe = finder.findRequiredViewAsType(source, 2131302253, "field 'tvPreviewSubscribe'", TextView.class);
    target.llPreviewShopOrFollow = finder.findRequiredViewAsType(source, 2131299288, "field 'llPreviewShopOrFollow'", LinearLayout.class);
    target.tvPreviewFollow = finder.findRequiredViewAsType(source, 2131302247, "field 'tvPreviewFollow'", TextView.class);
    target.tvIconPreviewYouli = finder.findRequiredViewAsType(source, 2131301669, "field 'tvIconPreviewYouli'", TextView.class);
    target.rvGoods = finder.findRequiredViewAsType(source, 2131300269, "field 'rvGoods'", HorizontalRecyclerView.class);
    // ivBack and tvTitle are looked up with R.id constants from the common module's R class, as
    // are the listener-only lookups below.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlLivePreviewHead = finder.findRequiredViewAsType(source, 2131300043, "field 'rlLivePreviewHead'", RelativeLayout.class);
    target.ivLivePreviewHead = finder.findRequiredViewAsType(source, 2131298303, "field 'ivLivePreviewHead'", ImageView.class);
    target.tvLivePreviewName = finder.findRequiredViewAsType(source, 2131301895, "field 'tvLivePreviewName'", TextView.class);
    target.tvLivePreviewFans = finder.findRequiredViewAsType(source, 2131301893, "field 'tvLivePreviewFans'", TextView.class);
    target.tvLivePreviewFollow = finder.findRequiredViewAsType(source, 2131301894, "field 'tvLivePreviewFollow'", TextView.class);
    target.ldvDesc = finder.findRequiredViewAsType(source, 2131298825, "field 'ldvDesc'", LiveDescView.class);
    target.tvPreviewGoodsManager = finder.findRequiredViewAsType(source, 2131302248, "field 'tvPreviewGoodsManager'", TextView.class);
    target.ivIconPreviewShare = finder.findRequiredViewAsType(source, 2131298165, "field 'ivIconPreviewShare'", ImageView.class);
    target.tvPreviewShare = finder.findRequiredViewAsType(source, 2131302250, "field 'tvPreviewShare'", TextView.class);
    target.tvRoomId = finder.findRequiredViewAsType(source, 2131301939, "field 'tvRoomId'", TextView.class);
    // The other views that click() handles are looked up only to attach a listener. They are held
    // as clickTarget fields so unbind can detach them.
    clickTarget1 = finder.findRequiredView(source, R.id.tv_preview_subscribe, "field 'tv_preview_subscribe' and method 'click'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all instances. A tap
    // that arrives while an earlier debounced click is still pending is dropped, so quick taps on
    // two of these views lead to one click call.
    clickTarget1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // Reuses the field assigned above instead of a second lookup, so the listener goes on the same
    // view the activity holds in rlLivePreviewHead.
    rlLivePreviewHeadView = target.rlLivePreviewHead;
    rlLivePreviewHeadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // Looked up by R.id only; this binder assigns no target field for it, so click sees it only
    // through the View argument.
    clickTarget2 = finder.findRequiredView(source, R.id.tv_preview_subscribe1, "field 'tv_preview_subscribe1' and method 'click'");
    clickTarget2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    clickTarget3 = finder.findRequiredView(source, R.id.tv_live_preview_cancel, "field 'tv_live_preview_cancel' and method 'click'");
    clickTarget3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // The head-area follow view and the preview follow view both reach the same click handler,
    // which must tell them apart by the view it is passed.
    tvLivePreviewFollowView = target.tvLivePreviewFollow;
    tvLivePreviewFollowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    tvPreviewFollowView = target.tvPreviewFollow;
    tvPreviewFollowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // Lets the goods-manager entry reach click through the field assigned above.
    tvPreviewGoodsManagerView = target.tvPreviewGoodsManager;
    tvPreviewGoodsManagerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // The share text and the share icon each get their own listener, so either one calls click
    // with its own view.
    clickTarget4 = finder.findRequiredView(source, R.id.tv_preview_share, "field 'tv_preview_share' and method 'click'");
    clickTarget4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    clickTarget5 = finder.findRequiredView(source, R.id.iv_icon_preview_share, "field 'iv_icon_preview_share' and method 'click'");
    clickTarget5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    clickTarget6 = finder.findRequiredView(source, R.id.tv_live_preview_shop, "field 'tv_live_preview_shop' and method 'click'");
    clickTarget6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // Last listener attached; unbind clears this one last as well.
    clickTarget7 = finder.findRequiredView(source, R.id.iv_preview_setting, "field 'iv_preview_setting' and method 'click'");
    clickTarget7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Call only once. Each reference is set to null after its listener is removed, so a second call
   * throws NullPointerException on clickTarget1. Fields assigned on target stay in place; only the
   * listeners and this binder's references are cleared.
   */
  @Override
  public void unbind() {
    clickTarget1.setOnClickListener(null);
    clickTarget1 = null;
    rlLivePreviewHeadView.setOnClickListener(null);
    rlLivePreviewHeadView = null;
    clickTarget2.setOnClickListener(null);
    clickTarget2 = null;
    clickTarget3.setOnClickListener(null);
    clickTarget3 = null;
    tvLivePreviewFollowView.setOnClickListener(null);
    tvLivePreviewFollowView = null;
    tvPreviewFollowView.setOnClickListener(null);
    tvPreviewFollowView = null;
    tvPreviewGoodsManagerView.setOnClickListener(null);
    tvPreviewGoodsManagerView = null;
    clickTarget4.setOnClickListener(null);
    clickTarget4 = null;
    clickTarget5.setOnClickListener(null);
    clickTarget5 = null;
    clickTarget6.setOnClickListener(null);
    clickTarget6 = null;
    clickTarget7.setOnClickListener(null);
    clickTarget7 = null;
  }
}
