/*
 * Connects an AuctionTitleBarVIP to its inflated layout. Every required view is looked up by id
 * and stored in the target's fields, and nine clickable views get ButterKnife debouncing click
 * listeners that all call target.onViewClicked. Where the target has a field for a clickable view,
 * that field is reused; the back button and the second shop info area have no field and are held
 * only here. unbind clears those nine listeners and drops the references this class holds.
 */
package com.torbenia.wwdz.ui.item.auction.view.title.newtitle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.item.auction.view.component.FakeBoldTextView;
import com.torbenia.wwdz.view.UserAvatarRoundView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class AuctionTitleBarVIPUnbinder<T extends AuctionTitleBarVIP> implements Unbinder {

  /**
   * Held only so unbind can clear the listeners set in the constructor; seven are the same objects
   * stored in the target's fields.
   */
  private View backView;

  private View moreBlackView;

  private View shareBlackView;

  private View moreWhiteView;

  private View shopInfoView;

  private View shopNameView;

  private View incomingClickView;

  private View collectWhiteView;

  private View collectBlackView;

  /**
   * Each findRequiredViewAsType call fails if the id is absent from the layout or the view has
   * another type; the quoted field name is used in that failure's message.
   */
  public AuctionTitleBarVIPUnbinder(T target, Finder finder, Object source) {
    View view;
    target.ll_title_transparent = finder.findRequiredViewAsType(source, R.id.ll_title_transparent, "field 'll_title_transparent'", LinearLayout.class);
    target.status_height_transparent = finder.findRequiredViewAsType(source, R.id.status_height_transparent, "field 'status_height_transparent'", View.class);
    target.ll_title_gray = finder.findRequiredViewAsType(source, R.id.ll_title_gray, "field 'll_title_gray'", LinearLayout.class);
    target.status_height_gray = finder.findRequiredViewAsType(source, R.id.status_height_gray, "field 'status_height_gray'", View.class);
    target.iv_channel_white_vip = finder.findRequiredViewAsType(source, R.id.iv_channel_white_vip, "field 'iv_channel_white_vip'", ImageView.class);
    target.tv_detail_ingot_black = finder.findRequiredViewAsType(source, R.id.tv_detail_ingot_black, "field 'tv_detail_ingot_black'", ImageView.class);
    target.tv_detail_ingot_white = finder.findRequiredViewAsType(source, R.id.tv_detail_ingot_white, "field 'tv_detail_ingot_white'", ImageView.class);
    target.iv_detail_ingot_golden = finder.findRequiredViewAsType(source, R.id.iv_detail_ingot_golden, "field 'iv_detail_ingot_golden'", WwdzLottieAnimationView.class);
    target.iv_more_white_vip = finder.findRequiredViewAsType(source, R.id.iv_more_white_vip, "field 'iv_more_white_vip'", ImageView.class);
    target.iv_more_black_vip = finder.findRequiredViewAsType(source, R.id.iv_more_black_vip, "field 'iv_more_black_vip'", ImageView.class);
    target.iv_shop_avatar = finder.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'iv_shop_avatar'", UserAvatarRoundView.class);
    target.tv_shop_level = finder.findRequiredViewAsType(source, R.id.tv_shop_level, "field 'tv_shop_level'", TextView.class);
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", FakeBoldTextView.class);
    target.tv_incoming_click = finder.findRequiredViewAsType(source, R.id.tv_incoming_click, "field 'tv_incoming_click'", TextView.class);
    target.ll_title_shop_level = finder.findRequiredViewAsType(source, R.id.ll_title_shop_level, "field 'll_title_shop_level'", LinearLayout.class);
    target.tv_detail_collect_white = finder.findRequiredViewAsType(source, R.id.tv_detail_collect_white, "field 'tv_detail_collect_white'", ImageView.class);
    target.tv_detail_collect_black = finder.findRequiredViewAsType(source, R.id.tv_detail_collect_black, "field 'tv_detail_collect_black'", ImageView.class);
    target.iv_share_black = finder.findRequiredViewAsType(source, R.id.iv_share_black, "field 'iv_share_black'", ImageView.class);
    // The back button has no target field, so it is found directly and kept only in backView.
    view = finder.findRequiredView(source, R.id.iv_channel_back, "field '2131297871' and method 'click'");
    backView = view;
    // ButterKnife's debouncing listener drops further clicks until its posted re-enable runs;
    // onViewClicked then applies ClickFilter on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Reads a field assigned above, so each field lookup must stay before the listener setup that
    // reuses it; otherwise view would be null here.
    view = target.iv_more_black_vip;
    moreBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = target.iv_share_black;
    shareBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = target.iv_more_white_vip;
    moreWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Like the back button, the second shop info area has no target field and is kept only in
    // shopInfoView.
    view = finder.findRequiredView(source, R.id.ll_shop_info_two, "field '2131300179' and method 'click'");
    shopInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = target.tv_shop_name;
    shopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The follow button's taps reach onViewClicked, which sends them on to onFollowClick.
    view = target.tv_incoming_click;
    incomingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = target.tv_detail_collect_white;
    collectWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = target.tv_detail_collect_black;
    collectBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Meant to run once; afterwards every held reference is null. The target's own fields still
    // point at the views, but those views no longer have click listeners.
    backView.setOnClickListener(null);
    backView = null;
    moreBlackView.setOnClickListener(null);
    moreBlackView = null;
    shareBlackView.setOnClickListener(null);
    shareBlackView = null;
    moreWhiteView.setOnClickListener(null);
    moreWhiteView = null;
    shopInfoView.setOnClickListener(null);
    shopInfoView = null;
    shopNameView.setOnClickListener(null);
    shopNameView = null;
    incomingClickView.setOnClickListener(null);
    incomingClickView = null;
    collectWhiteView.setOnClickListener(null);
    collectWhiteView = null;
    collectBlackView.setOnClickListener(null);
    collectBlackView = null;
  }
}
