package com.torbenia.wwdz.ui.player.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.guide.GuideLightView;
import com.torbenia.wwdz.ui.player.view.PlayerTaskView;
import com.torbenia.wwdz.ui.player.view.ReceiveToastView;
import com.torbenia.wwdz.ui.player.view.VipWebView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.banner.CommonBannerView;

/**
 * Binds 55 view fields of PlayerFragment and wires 22 click listeners to it.
 * Created by PlayerFragment_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class PlayerFragmentUnbinder<T extends PlayerFragment> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewLlPlayerHeadPay;

  private View viewLlPlayerHeadDfh;

  private View viewLlPlayerHeadDsh;

  private View viewLlPlayerHeadYwc;

  private View viewLlPlayerHeadShtk;

  private View viewTvPlayerHeadAllOrder;

  private View viewTvPlayerHeadCopy;

  private View viewLlPlayerHeadPlayerNum;

  private View viewLlCumulativeIncome;

  private View viewRlPlayerMaterialCircle;

  private View viewTvPlayerBusinessSchool;

  private View viewTvPlayerHeadAuction;

  private View viewIvPlayerInvitation;

  private View viewIvPlayerImage;

  private View viewIvPlayerInvitation2;

  private View viewShopLevelLayout;

  private View viewLlPlayerHeadExclusiveFans;

  private View viewTvPlayerHeadShopDpzx;

  private View viewTvPlayerSwitch;

  private View viewTvPlayerHeadShopSqfp;

  private View viewTvPlayerHeadLive;

  public PlayerFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.srlPlayer = finder.findRequiredViewAsType(source, R.id.srl_player, "field 'srlPlayer'", SwipeRefreshLayout.class);
    target.tvPlayerTitle = finder.findRequiredViewAsType(source, R.id.tv_player_title, "field 'tvPlayerTitle'", TextView.class);
    target.ivPlayerImage = finder.findRequiredViewAsType(source, R.id.iv_player_image, "field 'ivPlayerImage'", ImageView.class);
    target.ivPlayerHeadImage = finder.findRequiredViewAsType(source, R.id.iv_player_head_image, "field 'ivPlayerHeadImage'", ImageView.class);
    target.ivPlayerHeadVip = finder.findRequiredViewAsType(source, R.id.iv_player_head_vip, "field 'ivPlayerHeadVip'", ImageView.class);
    target.tvPlayerHeadName = finder.findRequiredViewAsType(source, R.id.tv_player_head_name, "field 'tvPlayerHeadName'", TextView.class);
    target.tvPlayerHeadInvitationCode = finder.findRequiredViewAsType(source, R.id.tv_player_head_invitation_code, "field 'tvPlayerHeadInvitationCode'", TextView.class);
    target.tvPlayerHeadCopy = finder.findRequiredViewAsType(source, R.id.tv_player_head_copy, "field 'tvPlayerHeadCopy'", TextView.class);
    target.shareValueLayout = finder.findRequiredView(source, R.id.share_value_layout, "field 'shareValueLayout'");
    target.tvShareValue = finder.findRequiredViewAsType(source, R.id.tv_share_value, "field 'tvShareValue'", TextView.class);
    target.tvShareRule = finder.findRequiredViewAsType(source, R.id.tv_share_rule, "field 'tvShareRule'", TextView.class);
    target.playerTask = finder.findRequiredViewAsType(source, R.id.player_task, "field 'playerTask'", PlayerTaskView.class);
    target.playerSwitch = finder.findRequiredViewAsType(source, R.id.player_switch, "field 'playerSwitch'", TextView.class);
    target.tvCumulativeIncome = finder.findRequiredViewAsType(source, R.id.tv_cumulative_income, "field 'tvCumulativeIncome'", TextView.class);
    target.tvPlayerHeadPlayerNum = finder.findRequiredViewAsType(source, R.id.tv_player_head_player_num, "field 'tvPlayerHeadPlayerNum'", TextView.class);
    target.tvPlayerHeadExFansNum = finder.findRequiredViewAsType(source, R.id.tv_player_head_ex_fans_num, "field 'tvPlayerHeadExFansNum'", TextView.class);
    target.tvCumulativeIncomeText = finder.findRequiredViewAsType(source, R.id.tv_cumulative_income_text, "field 'tvCumulativeIncomeText'", TextView.class);
    target.tvPlayerHeadPlayerNumText = finder.findRequiredViewAsType(source, R.id.tv_player_head_player_num_text, "field 'tvPlayerHeadPlayerNumText'", TextView.class);
    target.tvPlayerHeadExFansNumText = finder.findRequiredViewAsType(source, R.id.tv_player_head_ex_fans_num_text, "field 'tvPlayerHeadExFansNumText'", TextView.class);
    target.clPlayerHead = finder.findRequiredViewAsType(source, R.id.cl_player_head, "field 'clPlayerHead'", ConstraintLayout.class);
    target.ivPlayHeadOrderPay = finder.findRequiredViewAsType(source, R.id.iv_play_head_order_pay, "field 'ivPlayHeadOrderPay'", ImageView.class);
    target.tvPlayerHeadPayNum = finder.findRequiredViewAsType(source, R.id.tv_player_head_pay_num, "field 'tvPlayerHeadPayNum'", TextView.class);
    target.rlPlayerLayout = finder.findRequiredViewAsType(source, R.id.rl_player_layout, "field 'rlPlayerLayout'", LinearLayout.class);
    target.tvPlayerHeadOrderDfh = finder.findRequiredViewAsType(source, R.id.tv_player_head_order_dfh, "field 'tvPlayerHeadOrderDfh'", ImageView.class);
    target.tvPlayerHeadShippedNum = finder.findRequiredViewAsType(source, R.id.tv_player_head_shipped_num, "field 'tvPlayerHeadShippedNum'", TextView.class);
    target.tvPlayerHeadOrderDsh = finder.findRequiredViewAsType(source, R.id.tv_player_head_order_dsh, "field 'tvPlayerHeadOrderDsh'", ImageView.class);
    target.tvPlayerHeadCompletedNum = finder.findRequiredViewAsType(source, R.id.tv_player_head_completed_num, "field 'tvPlayerHeadCompletedNum'", TextView.class);
    target.tvPlayerHeadOrderShtk = finder.findRequiredViewAsType(source, R.id.tv_player_head_order_shtk, "field 'tvPlayerHeadOrderShtk'", ImageView.class);
    target.tvPlayerHeadOrderYwc = finder.findRequiredViewAsType(source, R.id.tv_player_head_order_ywc, "field 'tvPlayerHeadOrderYwc'", ImageView.class);
    target.tvPlayerHeadRefundNum = finder.findRequiredViewAsType(source, R.id.tv_player_head_refund_num, "field 'tvPlayerHeadRefundNum'", TextView.class);
    target.mBanner = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", CommonBannerView.class);
    target.rtvToast = finder.findRequiredViewAsType(source, R.id.rtv_toast, "field 'rtvToast'", ReceiveToastView.class);
    target.headWrapLayout = finder.findRequiredView(source, R.id.head_wrap_layout, "field 'headWrapLayout'");
    target.vPlayer = finder.findRequiredView(source, R.id.v_player, "field 'vPlayer'");
    target.tutorLinkBtn = finder.findRequiredViewAsType(source, R.id.tutor_link_btn, "field 'tutorLinkBtn'", ImageView.class);
    target.shopLevelLayout = finder.findRequiredViewAsType(source, R.id.shop_level_layout, "field 'shopLevelLayout'", LinearLayout.class);
    target.shopLevelIcon = finder.findRequiredViewAsType(source, R.id.shop_level_icon, "field 'shopLevelIcon'", ImageView.class);
    target.shopLevelTxt = finder.findRequiredViewAsType(source, R.id.shop_level_txt, "field 'shopLevelTxt'", TextView.class);
    target.videoManagerGuide = finder.findRequiredViewAsType(source, R.id.video_manager_guide, "field 'videoManagerGuide'", GuideLightView.class);
    target.videoManagerMoreGuide = finder.findRequiredViewAsType(source, R.id.video_manager_more_guide, "field 'videoManagerMoreGuide'", GuideLightView.class);
    target.guideLightView = finder.findRequiredViewAsType(source, R.id.guide_light_view, "field 'guideLightView'", GuideLightView.class);
    target.guideOne = finder.findRequiredViewAsType(source, R.id.guide_one, "field 'guideOne'", GuideLightView.class);
    target.guideTwo = finder.findRequiredViewAsType(source, R.id.guide_two, "field 'guideTwo'", GuideLightView.class);
    target.videoManagerTipIv = finder.findRequiredViewAsType(source, R.id.video_manager_tip_iv, "field 'videoManagerTipIv'", ImageView.class);
    target.lockFansView = finder.findRequiredView(source, R.id.lock_fans_view, "field 'lockFansView'");
    target.exclusiveFansView = finder.findRequiredView(source, R.id.exclusive_fans_view, "field 'exclusiveFansView'");
    target.dailyGuideLayout = finder.findRequiredViewAsType(source, R.id.daily_guide_layout, "field 'dailyGuideLayout'", GuideLightView.class);
    target.dailyGuideIcon = finder.findRequiredViewAsType(source, R.id.daily_guide_icon, "field 'dailyGuideIcon'", ImageView.class);
    target.vWvPlayer = finder.findRequiredViewAsType(source, R.id.v_wv_player, "field 'vWvPlayer'", VipWebView.class);
    target.tvPlayerHeadLive = finder.findRequiredViewAsType(source, R.id.tv_player_head_live, "field 'tvPlayerHeadLive'", TextView.class);
    target.tvPlayerHeadShopSqgh = finder.findRequiredViewAsType(source, R.id.tv_player_head_shop_sqgh, "field 'tvPlayerHeadShopSqgh'", TextView.class);
    target.tvPlayerHeadNotPaidNum = finder.findRequiredViewAsType(source, R.id.tv_player_head_not_paid_num, "field 'tvPlayerHeadNotPaidNum'", TextView.class);
    target.tvPlayerHeadShopSqfp = finder.findRequiredViewAsType(source, R.id.tv_player_head_shop_sqfp, "field 'tvPlayerHeadShopSqfp'", TextView.class);
    viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlPlayerHeadPay = finder.findRequiredView(source, R.id.ll_player_head_pay, "method 'onClick'");
    viewLlPlayerHeadPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlPlayerHeadDfh = finder.findRequiredView(source, R.id.ll_player_head_dfh, "method 'onClick'");
    viewLlPlayerHeadDfh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlPlayerHeadDsh = finder.findRequiredView(source, R.id.ll_player_head_dsh, "method 'onClick'");
    viewLlPlayerHeadDsh.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlPlayerHeadYwc = finder.findRequiredView(source, R.id.ll_player_head_ywc, "method 'onClick'");
    viewLlPlayerHeadYwc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlPlayerHeadShtk = finder.findRequiredView(source, R.id.ll_player_head_shtk, "method 'onClick'");
    viewLlPlayerHeadShtk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvPlayerHeadAllOrder = finder.findRequiredView(source, R.id.tv_player_head_all_order, "method 'onClick'");
    viewTvPlayerHeadAllOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvPlayerHeadCopy = finder.findRequiredView(source, R.id.tv_player_head_copy, "method 'onClick'");
    viewTvPlayerHeadCopy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlPlayerHeadPlayerNum = finder.findRequiredView(source, R.id.ll_player_head_player_num, "method 'onClick'");
    viewLlPlayerHeadPlayerNum.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlCumulativeIncome = finder.findRequiredView(source, R.id.ll_cumulative_income, "method 'onClick'");
    viewLlCumulativeIncome.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewRlPlayerMaterialCircle = finder.findRequiredView(source, R.id.rl_player_material_circle, "method 'onClick'");
    viewRlPlayerMaterialCircle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvPlayerBusinessSchool = finder.findRequiredView(source, R.id.tv_player_business_school, "method 'onClick'");
    viewTvPlayerBusinessSchool.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvPlayerHeadAuction = finder.findRequiredView(source, R.id.tv_player_head_auction, "method 'onClick'");
    viewTvPlayerHeadAuction.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewIvPlayerInvitation = finder.findRequiredView(source, R.id.iv_player_invitation, "method 'onClick'");
    viewIvPlayerInvitation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewIvPlayerImage = finder.findRequiredView(source, R.id.iv_player_image, "method 'onClick'");
    viewIvPlayerImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewIvPlayerInvitation2 = finder.findRequiredView(source, R.id.iv_player_invitation2, "method 'onClick'");
    viewIvPlayerInvitation2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewShopLevelLayout = finder.findRequiredView(source, R.id.shop_level_layout, "method 'onClick'");
    viewShopLevelLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlPlayerHeadExclusiveFans = finder.findRequiredView(source, R.id.ll_player_head_exclusive_fans, "method 'onClick'");
    viewLlPlayerHeadExclusiveFans.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvPlayerHeadShopDpzx = finder.findRequiredView(source, R.id.tv_player_head_shop_dpzx, "method 'onClick'");
    viewTvPlayerHeadShopDpzx.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvPlayerSwitch = finder.findRequiredView(source, R.id.tv_player_switch, "method 'onClick'");
    viewTvPlayerSwitch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvPlayerHeadShopSqfp = finder.findRequiredView(source, R.id.tv_player_head_shop_sqfp, "method 'onClick'");
    viewTvPlayerHeadShopSqfp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTvPlayerHeadLive = finder.findRequiredView(source, R.id.tv_player_head_live, "method 'onClick'");
    viewTvPlayerHeadLive.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.emptyView = null;
    target.ivBack = null;
    target.srlPlayer = null;
    target.tvPlayerTitle = null;
    target.ivPlayerImage = null;
    target.ivPlayerHeadImage = null;
    target.ivPlayerHeadVip = null;
    target.tvPlayerHeadName = null;
    target.tvPlayerHeadInvitationCode = null;
    target.tvPlayerHeadCopy = null;
    target.shareValueLayout = null;
    target.tvShareValue = null;
    target.tvShareRule = null;
    target.playerTask = null;
    target.playerSwitch = null;
    target.tvCumulativeIncome = null;
    target.tvPlayerHeadPlayerNum = null;
    target.tvPlayerHeadExFansNum = null;
    target.tvCumulativeIncomeText = null;
    target.tvPlayerHeadPlayerNumText = null;
    target.tvPlayerHeadExFansNumText = null;
    target.clPlayerHead = null;
    target.ivPlayHeadOrderPay = null;
    target.tvPlayerHeadPayNum = null;
    target.rlPlayerLayout = null;
    target.tvPlayerHeadOrderDfh = null;
    target.tvPlayerHeadShippedNum = null;
    target.tvPlayerHeadOrderDsh = null;
    target.tvPlayerHeadCompletedNum = null;
    target.tvPlayerHeadOrderShtk = null;
    target.tvPlayerHeadOrderYwc = null;
    target.tvPlayerHeadRefundNum = null;
    target.mBanner = null;
    target.rtvToast = null;
    target.headWrapLayout = null;
    target.vPlayer = null;
    target.tutorLinkBtn = null;
    target.shopLevelLayout = null;
    target.shopLevelIcon = null;
    target.shopLevelTxt = null;
    target.videoManagerGuide = null;
    target.videoManagerMoreGuide = null;
    target.guideLightView = null;
    target.guideOne = null;
    target.guideTwo = null;
    target.videoManagerTipIv = null;
    target.lockFansView = null;
    target.exclusiveFansView = null;
    target.dailyGuideLayout = null;
    target.dailyGuideIcon = null;
    target.vWvPlayer = null;
    target.tvPlayerHeadLive = null;
    target.tvPlayerHeadShopSqgh = null;
    target.tvPlayerHeadNotPaidNum = null;
    target.tvPlayerHeadShopSqfp = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlPlayerHeadPay.setOnClickListener(null);
    viewLlPlayerHeadPay = null;
    viewLlPlayerHeadDfh.setOnClickListener(null);
    viewLlPlayerHeadDfh = null;
    viewLlPlayerHeadDsh.setOnClickListener(null);
    viewLlPlayerHeadDsh = null;
    viewLlPlayerHeadYwc.setOnClickListener(null);
    viewLlPlayerHeadYwc = null;
    viewLlPlayerHeadShtk.setOnClickListener(null);
    viewLlPlayerHeadShtk = null;
    viewTvPlayerHeadAllOrder.setOnClickListener(null);
    viewTvPlayerHeadAllOrder = null;
    viewTvPlayerHeadCopy.setOnClickListener(null);
    viewTvPlayerHeadCopy = null;
    viewLlPlayerHeadPlayerNum.setOnClickListener(null);
    viewLlPlayerHeadPlayerNum = null;
    viewLlCumulativeIncome.setOnClickListener(null);
    viewLlCumulativeIncome = null;
    viewRlPlayerMaterialCircle.setOnClickListener(null);
    viewRlPlayerMaterialCircle = null;
    viewTvPlayerBusinessSchool.setOnClickListener(null);
    viewTvPlayerBusinessSchool = null;
    viewTvPlayerHeadAuction.setOnClickListener(null);
    viewTvPlayerHeadAuction = null;
    viewIvPlayerInvitation.setOnClickListener(null);
    viewIvPlayerInvitation = null;
    viewIvPlayerImage.setOnClickListener(null);
    viewIvPlayerImage = null;
    viewIvPlayerInvitation2.setOnClickListener(null);
    viewIvPlayerInvitation2 = null;
    viewShopLevelLayout.setOnClickListener(null);
    viewShopLevelLayout = null;
    viewLlPlayerHeadExclusiveFans.setOnClickListener(null);
    viewLlPlayerHeadExclusiveFans = null;
    viewTvPlayerHeadShopDpzx.setOnClickListener(null);
    viewTvPlayerHeadShopDpzx = null;
    viewTvPlayerSwitch.setOnClickListener(null);
    viewTvPlayerSwitch = null;
    viewTvPlayerHeadShopSqfp.setOnClickListener(null);
    viewTvPlayerHeadShopSqfp = null;
    viewTvPlayerHeadLive.setOnClickListener(null);
    viewTvPlayerHeadLive = null;
    this.target = null;
  }
}
