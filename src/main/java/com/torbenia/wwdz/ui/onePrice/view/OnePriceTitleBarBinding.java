/*
 * Binds the one-price title bar in two passes. It first fills eighteen typed view fields on an
 * OnePriceTitleBar target. It then attaches a debouncing click listener to nine views, and every
 * listener forwards to target.onViewClicked. Six of those nine views are read back from the fields
 * just assigned, while three are looked up without being stored on the target. Each listened view
 * is also kept in a private field here, so unbind can clear its listener and drop the reference.
 */
package com.torbenia.wwdz.ui.onePrice.view;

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

public class OnePriceTitleBarBinding<T extends OnePriceTitleBar> implements Unbinder {
  /**
   * These fields keep each clicked view so unbind can detach its listener. The back and footprint
   * click views are held nowhere else.
   */
  private View topClickView;
  private View footprintIconView;
  private View shareBlackView;
  private View footprintView;
  private View shopLevelView;
  private View shopNameView;
  private View incomingClickView;
  private View collectWhiteView;
  private View collectBlackView;

  /**
   * The field lookups must come before the listener block, because six of the listened views are
   * read back from target fields; reordering would hand setOnClickListener a null. A missing id
   * among the first eighteen lookups throws before any listener is attached.
   */
  public OnePriceTitleBarBinding(T target, Finder finder, Object source) {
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
    // The avatar is found through a numeric literal id rather than an R.id constant, but it is
    // still required and cast like the rest.
    target.iv_shop_avatar = finder.findRequiredViewAsType(source, 2131298683, "field 'iv_shop_avatar'", UserAvatarRoundView.class);
    target.tv_shop_level = finder.findRequiredViewAsType(source, R.id.tv_shop_level, "field 'tv_shop_level'", TextView.class);
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", FakeBoldTextView.class);
    target.tv_incoming_click = finder.findRequiredViewAsType(source, R.id.tv_incoming_click, "field 'tv_incoming_click'", TextView.class);
    target.ll_title_shop_level = finder.findRequiredViewAsType(source, R.id.ll_title_shop_level, "field 'll_title_shop_level'", LinearLayout.class);
    target.tv_detail_collect_white = finder.findRequiredViewAsType(source, R.id.tv_detail_collect_white, "field 'tv_detail_collect_white'", ImageView.class);
    target.tv_detail_collect_black = finder.findRequiredViewAsType(source, R.id.tv_detail_collect_black, "field 'tv_detail_collect_black'", ImageView.class);
    target.iv_share_black = finder.findRequiredViewAsType(source, R.id.iv_share_black, "field 'iv_share_black'", ImageView.class);
    // One local is reused for all nine views: each view receives its listener, is copied into its
    // private field, and then the local is reassigned.
    View view;
    // findRequiredView returns a plain View here, because this view is only clicked and never
    // stored on the target.
    view = finder.findRequiredView(source, 2131297871, "field '2131297871' and method 'click'");
    // Every listener forwards to the same target.onViewClicked, so the target must tell the nine
    // sources apart by the view v it receives. The ButterKnife debouncing base ignores a click
    // that arrives before the previous click's re-enable post has run, and this holds across all
    // debounced views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    topClickView = view;
    view = finder.findRequiredView(source, R.id.iv_footprint_black, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    footprintIconView = view;
    // Reuses the view already bound to iv_share_black instead of a second lookup, so the target
    // field and shareBlackView hold the same instance.
    view = target.iv_share_black;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    shareBlackView = view;
    // As with the footprint icon above, this view is kept only in footprintView. The description
    // names just the method because no field receives the view.
    view = finder.findRequiredView(source, R.id.ll_title_footprint, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    footprintView = view;
    view = target.ll_title_shop_level;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    shopLevelView = view;
    view = target.tv_shop_name;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    shopNameView = view;
    view = target.tv_incoming_click;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    incomingClickView = view;
    view = target.tv_detail_collect_white;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    collectWhiteView = view;
    view = target.tv_detail_collect_black;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    collectBlackView = view;
  }

  /**
   * Clears the nine listeners in the order they were set and nulls each reference. Fields are
   * dereferenced without checks, so this may run only once per binding; a second call would throw
   * NullPointerException at topClickView. The target's view fields are not cleared.
   */
  @Override
  public void unbind() {
    topClickView.setOnClickListener(null);
    topClickView = null;
    footprintIconView.setOnClickListener(null);
    footprintIconView = null;
    shareBlackView.setOnClickListener(null);
    shareBlackView = null;
    footprintView.setOnClickListener(null);
    footprintView = null;
    shopLevelView.setOnClickListener(null);
    shopLevelView = null;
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
