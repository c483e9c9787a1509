package com.torbenia.wwdz.ui.me.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.guide.GuideLightView;
import com.torbenia.wwdz.view.MemberLevelIcon;
import com.torbenia.wwdz.view.banner.CommonBannerView;

/**
 * Binds the views and click handlers of MineFragment (the worker MineFragment_ViewBinder creates).
 */
public class MineUnbinder<T extends MineFragment> implements Unbinder {
  private T target;
  private View view_onClick_0;
  private View view_onClick_1;
  private View view_onClick_2;
  private View view_onClick_3;
  private View view_onClick_4;
  private View view_onClick_5;
  private View view_onClick_6;
  private View view_onClick_7;
  private View view_onClick_8;
  private View view_onClick_9;
  private View view_onClick_10;
  private View view_onClick_11;
  private View view_onClick_12;
  private View view_onClick_13;
  private View view_onClick_14;
  private View view_onClick_15;
  private View view_onClick_16;
  private View view_onClick_17;
  private View view_onClick_18;
  private View view_onClick_19;
  private View view_onClick_20;
  private View view_onClick_21;
  private View view_onClick_22;
  private View view_onClick_23;
  private View view_onClick_24;
  private View view_onClick_25;
  private View view_onClick_26;

  public MineUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.mBanner = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", CommonBannerView.class);
    target.mBannerLine = finder.findRequiredView(source, R.id.banner_line, "field 'mBannerLine'");
    target.srlMine = finder.findRequiredViewAsType(source, R.id.srl_mine, "field 'srlMine'", SwipeRefreshLayout.class);
    target.ivMineHeadImg = finder.findRequiredViewAsType(source, R.id.iv_mine_head_img, "field 'ivMineHeadImg'", ImageView.class);
    target.tvMineName = finder.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineMessage = finder.findRequiredViewAsType(source, R.id.tv_mine_message, "field 'tvMineMessage'", ImageView.class);
    target.tvMineMessageNum = finder.findRequiredViewAsType(source, R.id.tv_mine_message_num, "field 'tvMineMessageNum'", TextView.class);
    target.tvMineBecomePlayer = finder.findRequiredViewAsType(source, R.id.tv_mine_become_player, "field 'tvMineBecomePlayer'", TextView.class);
    target.viewBecomePlayerDivider = finder.findRequiredView(source, R.id.view_become_player_divider, "field 'viewBecomePlayerDivider'");
    target.tvAuctionNum = finder.findRequiredViewAsType(source, R.id.tv_auction_num, "field 'tvAuctionNum'", TextView.class);
    target.tvMineSwitch = finder.findRequiredViewAsType(source, R.id.tv_mine_switch, "field 'tvMineSwitch'", TextView.class);
    target.tvMineSwitchServiceAccount = finder.findRequiredViewAsType(source, R.id.tv_mine_switch_service_account, "field 'tvMineSwitchServiceAccount'", TextView.class);
    target.rvMyResource = finder.findRequiredViewAsType(source, R.id.rv_my_resource, "field 'rvMyResource'", RecyclerView.class);
    target.guideLightView = finder.findRequiredViewAsType(source, R.id.guide_light_view, "field 'guideLightView'", GuideLightView.class);
    target.tvMineMessageLayout = finder.findRequiredViewAsType(source, R.id.tv_mine_message_layout, "field 'tvMineMessageLayout'", RelativeLayout.class);
    target.userId = finder.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.invitationLayout = finder.findRequiredViewAsType(source, R.id.invitation_layout, "field 'invitationLayout'", RelativeLayout.class);
    target.invitationHead = finder.findRequiredViewAsType(source, R.id.invitation_head, "field 'invitationHead'", ImageView.class);
    target.invitationTxt = finder.findRequiredViewAsType(source, R.id.invitation_txt, "field 'invitationTxt'", TextView.class);
    target.rlPlayer = finder.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.tvPlayerGo = finder.findRequiredViewAsType(source, R.id.tv_player_go, "field 'tvPlayerGo'", ImageView.class);
    target.tvPlayerShopName = finder.findRequiredViewAsType(source, R.id.tv_player_shop_name, "field 'tvPlayerShopName'", TextView.class);
    target.tvPlayerHeadNotPaidNum = finder.findRequiredViewAsType(source, R.id.tv_player_head_not_paid_num, "field 'tvPlayerHeadNotPaidNum'", TextView.class);
    target.tvPlayerHeadShippedNum = finder.findRequiredViewAsType(source, R.id.tv_player_head_shipped_num, "field 'tvPlayerHeadShippedNum'", TextView.class);
    target.tvPlayerHeadCompletedNum = finder.findRequiredViewAsType(source, R.id.tv_player_head_completed_num, "field 'tvPlayerHeadCompletedNum'", TextView.class);
    target.tvPlayerHeadRefundNum = finder.findRequiredViewAsType(source, R.id.tv_player_head_refund_num, "field 'tvPlayerHeadRefundNum'", TextView.class);
    target.tvPlayerHeadDfkAll = finder.findRequiredViewAsType(source, R.id.tv_player_head_dfk_all, "field 'tvPlayerHeadDfkAll'", TextView.class);
    target.memberLevel = finder.findRequiredViewAsType(source, R.id.memberLevel, "field 'memberLevel'", MemberLevelIcon.class);
    target.ivPlayerBg = finder.findRequiredViewAsType(source, R.id.iv_player_bg, "field 'ivPlayerBg'", ImageView.class);
    target.appraiseResultTv = finder.findRequiredViewAsType(source, R.id.appraise_result_tv, "field 'appraiseResultTv'", TextView.class);
    target.tvMineToWXGroup = finder.findRequiredViewAsType(source, R.id.tv_mine_to_wxgroup, "field 'tvMineToWXGroup'", TextView.class);
    target.ivMyGold = finder.findRequiredViewAsType(source, R.id.iv_my_gold, "field 'ivMyGold'", ImageView.class);
    target.rlMyGold = finder.findRequiredViewAsType(source, R.id.rl_my_gold, "field 'rlMyGold'", RelativeLayout.class);
    target.tvMyGold = finder.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
    target.tvMyGoldText = finder.findRequiredViewAsType(source, R.id.tv_my_gold_text, "field 'tvMyGoldText'", TextView.class);
    target.suggestionTv = finder.findRequiredViewAsType(source, R.id.suggestion_tv, "field 'suggestionTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_mine_user_info, "method 'onClick'");
    view_onClick_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_message, "method 'onClick'");
    view_onClick_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_become_player, "method 'onClick'");
    view_onClick_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_player_head_all, "method 'onClick'");
    view_onClick_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_player_head_dfk, "method 'onClick'");
    view_onClick_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_player_head_dfh, "method 'onClick'");
    view_onClick_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_player_head_dsh, "method 'onClick'");
    view_onClick_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_player, "method 'onClick'");
    view_onClick_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_player_head_all_order, "method 'onClick'");
    view_onClick_8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_player_head_shtk, "method 'onClick'");
    view_onClick_9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_collection, "method 'onClick'");
    view_onClick_10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_footprint, "method 'onClick'");
    view_onClick_11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_coupon, "method 'onClick'");
    view_onClick_12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_balance, "method 'onClick'");
    view_onClick_13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_account_safe, "method 'onClick'");
    view_onClick_14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_help_servive, "method 'onClick'");
    view_onClick_15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_setting, "method 'onClick'");
    view_onClick_16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_prize, "method 'onClick'");
    view_onClick_17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_switch, "method 'onClick'");
    view_onClick_18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_suggestion, "method 'onClick'");
    view_onClick_19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_auction_record, "method 'onClick'");
    view_onClick_20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_message, "method 'onClick'");
    view_onClick_21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_switch_service_account, "method 'onClick'");
    view_onClick_22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_appraise_result, "method 'onClick'");
    view_onClick_23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_to_wxgroup, "method 'onClick'");
    view_onClick_24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_id, "method 'onClick'");
    view_onClick_25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invitation_layout, "method 'onClick'");
    view_onClick_26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBanner = null;
    target.mBannerLine = null;
    target.srlMine = null;
    target.ivMineHeadImg = null;
    target.tvMineName = null;
    target.tvMineMessage = null;
    target.tvMineMessageNum = null;
    target.tvMineBecomePlayer = null;
    target.viewBecomePlayerDivider = null;
    target.tvAuctionNum = null;
    target.tvMineSwitch = null;
    target.tvMineSwitchServiceAccount = null;
    target.rvMyResource = null;
    target.guideLightView = null;
    target.tvMineMessageLayout = null;
    target.userId = null;
    target.invitationLayout = null;
    target.invitationHead = null;
    target.invitationTxt = null;
    target.rlPlayer = null;
    target.tvPlayerGo = null;
    target.tvPlayerShopName = null;
    target.tvPlayerHeadNotPaidNum = null;
    target.tvPlayerHeadShippedNum = null;
    target.tvPlayerHeadCompletedNum = null;
    target.tvPlayerHeadRefundNum = null;
    target.tvPlayerHeadDfkAll = null;
    target.memberLevel = null;
    target.ivPlayerBg = null;
    target.appraiseResultTv = null;
    target.tvMineToWXGroup = null;
    target.ivMyGold = null;
    target.rlMyGold = null;
    target.tvMyGold = null;
    target.tvMyGoldText = null;
    target.suggestionTv = null;

    view_onClick_0.setOnClickListener(null);
    view_onClick_0 = null;
    view_onClick_1.setOnClickListener(null);
    view_onClick_1 = null;
    view_onClick_2.setOnClickListener(null);
    view_onClick_2 = null;
    view_onClick_3.setOnClickListener(null);
    view_onClick_3 = null;
    view_onClick_4.setOnClickListener(null);
    view_onClick_4 = null;
    view_onClick_5.setOnClickListener(null);
    view_onClick_5 = null;
    view_onClick_6.setOnClickListener(null);
    view_onClick_6 = null;
    view_onClick_7.setOnClickListener(null);
    view_onClick_7 = null;
    view_onClick_8.setOnClickListener(null);
    view_onClick_8 = null;
    view_onClick_9.setOnClickListener(null);
    view_onClick_9 = null;
    view_onClick_10.setOnClickListener(null);
    view_onClick_10 = null;
    view_onClick_11.setOnClickListener(null);
    view_onClick_11 = null;
    view_onClick_12.setOnClickListener(null);
    view_onClick_12 = null;
    view_onClick_13.setOnClickListener(null);
    view_onClick_13 = null;
    view_onClick_14.setOnClickListener(null);
    view_onClick_14 = null;
    view_onClick_15.setOnClickListener(null);
    view_onClick_15 = null;
    view_onClick_16.setOnClickListener(null);
    view_onClick_16 = null;
    view_onClick_17.setOnClickListener(null);
    view_onClick_17 = null;
    view_onClick_18.setOnClickListener(null);
    view_onClick_18 = null;
    view_onClick_19.setOnClickListener(null);
    view_onClick_19 = null;
    view_onClick_20.setOnClickListener(null);
    view_onClick_20 = null;
    view_onClick_21.setOnClickListener(null);
    view_onClick_21 = null;
    view_onClick_22.setOnClickListener(null);
    view_onClick_22 = null;
    view_onClick_23.setOnClickListener(null);
    view_onClick_23 = null;
    view_onClick_24.setOnClickListener(null);
    view_onClick_24 = null;
    view_onClick_25.setOnClickListener(null);
    view_onClick_25 = null;
    view_onClick_26.setOnClickListener(null);
    view_onClick_26 = null;
    this.target = null;
  }
}
