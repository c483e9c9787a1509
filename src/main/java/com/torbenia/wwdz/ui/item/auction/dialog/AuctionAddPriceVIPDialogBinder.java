/*
 * Calls the base binder's constructor first, then fills twenty-two view fields of the VIP dialog,
 * then attaches debounced listeners. unbind reverses this in the same layering: it undoes the base
 * binding first and then clears this class's listeners. Every lookup runs before any listener is
 * attached, so a missing view aborts construction with nothing wired.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.avatar.DecorateUserAvatarView;

/**
 * Binds the VIP add-price dialog on top of BaseAuctionAddPriceVIPDialogBinder and sends taps from six views to
 * target.onViewClicked. Many ids match the house variant. Here, though, the fixed-price row is a
 * RelativeLayout field, and the id the house binder uses for ll_add_price_fix is only a click
 * source.
 */
public class AuctionAddPriceVIPDialogBinder<T extends AuctionAddPriceVIPDialog> extends BaseAuctionAddPriceVIPDialogBinder<T> {
  /**
   * These references exist only so unbind can clear the listeners. addPriceFixView and
   * extraClickView have no field on the target, so these are the only handles to those two views.
   */
  private View backView;
  private View closeView;
  private View submitPriceView;
  private View addPriceFixView;
  private View extraClickView;
  private View closePriceFixView;

  public AuctionAddPriceVIPDialogBinder(final T target, Finder finder, Object source) {
    // super runs before any assignment below, so if the base binder sets any of these target
    // fields, the values assigned here replace them.
    super(target, finder, source);
    target.rl_top_over_timing = finder.findRequiredViewAsType(source, 2131300185, "field 'rl_top_over_timing'", RelativeLayout.class);
    target.tv_over_timing = finder.findRequiredViewAsType(source, 2131302194, "field 'tv_over_timing'", TextView.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_current_price_label = finder.findRequiredViewAsType(source, 2131301310, "field 'tv_current_price_label'", TextView.class);
    target.tv_current_price = finder.findRequiredViewAsType(source, 2131301309, "field 'tv_current_price'", TextView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rl_add_price_fix = finder.findRequiredViewAsType(source, 2131299921, "field 'rl_add_price_fix'", RelativeLayout.class);
    target.tv_price_interval = finder.findRequiredViewAsType(source, 2131302270, "field 'tv_price_interval'", TextView.class);
    target.rv_should_price_list = finder.findRequiredViewAsType(source, 2131300342, "field 'rv_should_price_list'", RecyclerView.class);
    // Unlike the house binder, no price input field is looked up here, so the VIP dialog gets no
    // EditText from this binder.
    target.ll_add_price_custom = finder.findRequiredViewAsType(source, 2131298983, "field 'll_add_price_custom'", LinearLayout.class);
    target.tv_price_input_symbol = finder.findRequiredViewAsType(source, 2131302269, "field 'tv_price_input_symbol'", TextView.class);
    target.tv_auction_protocol = finder.findRequiredViewAsType(source, 2131300947, "field 'tv_auction_protocol'", TextView.class);
    target.btn_submit_price = finder.findRequiredViewAsType(source, 2131296676, "field 'btn_submit_price'", Button.class);
    // These views exist only in the VIP binding. The layout must contain each of them, or
    // construction stops at the first one that is missing or has the wrong class.
    target.iv_user_avatar = finder.findRequiredViewAsType(source, 2131298706, "field 'iv_user_avatar'", DecorateUserAvatarView.class);
    target.tv_discriminator_appraisal = finder.findRequiredViewAsType(source, 2131301401, "field 'tv_discriminator_appraisal'", TextView.class);
    target.tv_discriminator_name = finder.findRequiredViewAsType(source, 2131301402, "field 'tv_discriminator_name'", TextView.class);
    target.tv_price_label = finder.findRequiredViewAsType(source, 2131302271, "field 'tv_price_label'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, 2131302259, "field 'tv_price'", TextView.class);
    target.rl_other_view = finder.findRequiredViewAsType(source, 2131300094, "field 'rl_other_view'", RelativeLayout.class);
    target.fl_other_view = finder.findRequiredViewAsType(source, 2131297401, "field 'fl_other_view'", FrameLayout.class);
    target.iv_close_price_fix = finder.findRequiredViewAsType(source, 2131297953, "field 'iv_close_price_fix'", ImageView.class);
    target.v_line = finder.findRequiredViewAsType(source, 2131303162, "field 'v_line'", View.class);
    this.backView = target.iv_back;
    this.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    this.closeView = target.iv_close;
    this.closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    this.submitPriceView = target.btn_submit_price;
    this.submitPriceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredView skips the class check but still throws if the id is absent. The description
    // string only feeds that error message.
    View view = finder.findRequiredView(source, 2131298984, "field '2131298984' and method 'click'");
    this.addPriceFixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets a listener but is stored nowhere on the target; the binder field is its only
    // reference.
    View extraClickView = finder.findRequiredView(source, 2131303577, "field '2131303577' and method 'click'");
    this.extraClickView = extraClickView;
    extraClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Taps on the close control of the fixed-price area go to the same onViewClicked as the other
    // five views.
    this.closePriceFixView = target.iv_close_price_fix;
    this.closePriceFixView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The base unbind runs before this class's six listeners are cleared. Each field is nulled
    // after use, so only one unbind call per binder is supported.
    super.unbind();
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.submitPriceView.setOnClickListener(null);
    this.submitPriceView = null;
    this.addPriceFixView.setOnClickListener(null);
    this.addPriceFixView = null;
    this.extraClickView.setOnClickListener(null);
    this.extraClickView = null;
    this.closePriceFixView.setOnClickListener(null);
    this.closePriceFixView = null;
  }
}
