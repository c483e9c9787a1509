/*
 * Connects an AuctionRecordView to the child views of its layout and sends clicks on five of them
 * back to it. The constructor looks up each required view by id through the Butterknife Finder,
 * casts it to the stated class and stores it in the matching field of the target. It then attaches
 * a debouncing click listener to five of those views. Those five views are also kept in this
 * binder's own fields, because unbind needs them to detach the listeners. The target's view fields
 * must be visible within the package so this class can assign them.
 */
package com.torbenia.wwdz.view.floatview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class AuctionRecordViewBinder<T extends AuctionRecordView> implements Unbinder {
  /**
   * Holds target.iv_close_1_pre so unbind can remove its click listener without going back through
   * the target.
   */
  private View closeView;

  /**
   * Holds target.rl_auction_record_0 for the same reason.
   */
  private View record0View;

  /**
   * Holds target.rl_auction_record_1_normal for the same reason.
   */
  private View record1NormalView;

  /**
   * Holds target.rl_auction_record_1_preview_bg for the same reason.
   */
  private View record1PreviewBgView;

  /**
   * Holds target.rl_auction_record_2 for the same reason.
   */
  private View record2View;

  /**
   * Each findRequiredViewAsType call throws when the id is absent from source or the view is not
   * of the given class. A layout missing any of these 28 views therefore stops binding at that
   * call, and every later field stays unset.
   */
  public AuctionRecordViewBinder(T target, Finder finder, Object source) {
    target.rl_auction_record_root = finder.findRequiredViewAsType(source, 2131299939, "field 'rl_auction_record_root'", RelativeLayout.class);
    target.rl_auction_record_0 = finder.findRequiredViewAsType(source, 2131299931, "field 'rl_auction_record_0'", RelativeLayout.class);
    target.iv_auction_record_0 = finder.findRequiredViewAsType(source, 2131297855, "field 'iv_auction_record_0'", ImageView.class);
    target.rl_auction_record_1 = finder.findRequiredViewAsType(source, 2131299932, "field 'rl_auction_record_1'", RelativeLayout.class);
    target.rl_auction_record_1_preview = finder.findRequiredViewAsType(source, 2131299935, "field 'rl_auction_record_1_preview'", RelativeLayout.class);
    target.rl_auction_record_1_preview_bg = finder.findRequiredViewAsType(source, 2131299936, "field 'rl_auction_record_1_preview_bg'", RelativeLayout.class);
    target.iv_goods_image_1_pre = finder.findRequiredViewAsType(source, 2131298114, "field 'iv_goods_image_1_pre'", ImageView.class);
    target.rl_show_content_1_pre = finder.findRequiredViewAsType(source, 2131300159, "field 'rl_show_content_1_pre'", RelativeLayout.class);
    target.tv_show_text_1_pre = finder.findRequiredViewAsType(source, 2131302691, "field 'tv_show_text_1_pre'", TextView.class);
    target.tv_countdown_time_1_pre_prefix = finder.findRequiredViewAsType(source, 2131301252, "field 'tv_countdown_time_1_pre_prefix'", TextView.class);
    target.ll_countdown_time_1_pre = finder.findRequiredViewAsType(source, 2131299090, "field 'll_countdown_time_1_pre'", LinearLayout.class);
    target.ll_countdown_time_1_pre_suffix = finder.findRequiredViewAsType(source, 2131299091, "field 'll_countdown_time_1_pre_suffix'", LinearLayout.class);
    // The countdown parts and several texts are bound as the project's TextView_ class, so the
    // layout must declare them with that type or a subclass of it.
    target.tv_countdown_time_1_pre_hour = finder.findRequiredViewAsType(source, 2131301250, "field 'tv_countdown_time_1_pre_hour'", TextView_.class);
    target.tv_countdown_time_1_pre_minute = finder.findRequiredViewAsType(source, 2131301251, "field 'tv_countdown_time_1_pre_minute'", TextView_.class);
    target.tv_countdown_time_1_pre_second = finder.findRequiredViewAsType(source, 2131301253, "field 'tv_countdown_time_1_pre_second'", TextView_.class);
    target.tv_countdown_time_1_pre_holder = finder.findRequiredViewAsType(source, 2131301249, "field 'tv_countdown_time_1_pre_holder'", TextView.class);
    target.iv_close_1_pre = finder.findRequiredViewAsType(source, 2131297948, "field 'iv_close_1_pre'", ImageView.class);
    target.rl_auction_record_1_normal = finder.findRequiredViewAsType(source, 2131299934, "field 'rl_auction_record_1_normal'", RelativeLayout.class);
    target.rl_auction_record_1_top = finder.findRequiredViewAsType(source, 2131299937, "field 'rl_auction_record_1_top'", RelativeLayout.class);
    target.iv_goods_image_1 = finder.findRequiredViewAsType(source, 2131298113, "field 'iv_goods_image_1'", ImageView.class);
    target.view_auction_record_1_line = finder.findRequiredViewAsType(source, 2131303280, "field 'view_auction_record_1_line'", View.class);
    target.rl_auction_record_1_bottom = finder.findRequiredViewAsType(source, 2131299933, "field 'rl_auction_record_1_bottom'", RelativeLayout.class);
    target.tv_show_text_1 = finder.findRequiredViewAsType(source, 2131302690, "field 'tv_show_text_1'", TextView_.class);
    target.tv_countdown_time_1 = finder.findRequiredViewAsType(source, 2131301248, "field 'tv_countdown_time_1'", TextView_.class);
    target.lottie_auction_offer_anim = finder.findRequiredViewAsType(source, 2131299503, "field 'lottie_auction_offer_anim'", WwdzLottieAnimationView.class);
    target.rl_auction_record_2 = finder.findRequiredViewAsType(source, 2131299938, "field 'rl_auction_record_2'", RelativeLayout.class);
    target.iv_goods_image_2 = finder.findRequiredViewAsType(source, 2131298115, "field 'iv_goods_image_2'", ImageView.class);
    target.tv_show_text_2 = finder.findRequiredViewAsType(source, 2131302692, "field 'tv_show_text_2'", TextView_.class);
    // All five listeners pass the clicked view to the same target.onViewClicked, so the target has
    // to tell them apart by the view it receives. DebouncingOnClickListener ignores a click that
    // follows another debounced click before the main thread resets it, so a fast double tap
    // reaches the target once.
    View view = target.iv_close_1_pre;
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container at position 0 is clickable as a whole.
    view = target.rl_auction_record_0;
    this.record0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The normal layout of record 1 is clickable, and so is the preview background below, so both
    // states of that record report taps.
    view = target.rl_auction_record_1_normal;
    this.record1NormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = target.rl_auction_record_1_preview_bg;
    this.record1PreviewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last clickable view; unbind clears exactly these five.
    view = target.rl_auction_record_2;
    this.record2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Removes the five click listeners and drops this binder's references, so these views no longer
   * call into the target. The view fields assigned on the target itself stay set.
   */
  @Override
  public void unbind() {
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.record0View.setOnClickListener(null);
    this.record0View = null;
    this.record1NormalView.setOnClickListener(null);
    this.record1NormalView = null;
    this.record1PreviewBgView.setOnClickListener(null);
    this.record1PreviewBgView = null;
    this.record2View.setOnClickListener(null);
    this.record2View = null;
  }
}
