/*
 * Looks up fourteen views in the house add-price dialog's layout and stores each one in the
 * matching field of the target dialog. It then sends taps on the back icon, the close icon and the
 * submit button to target.onViewClicked. The constructor fills every field before the dialog can
 * use them. unbind later detaches the three listeners and drops the binder's own references to
 * those views.
 */
package com.torbenia.wwdz.ui.item.auction.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AuctionAddPriceHouseDialogBinder<T extends AuctionAddPriceHouseDialog> implements Unbinder {
  /**
   * The binder keeps its own references to the three clickable views so that unbind can detach
   * their listeners without reading the target's fields again.
   */
  private View backView;
  private View closeView;
  private View submitPriceView;

  public AuctionAddPriceHouseDialogBinder(final T target, Finder finder, Object source) {
    // Each lookup throws if source has no view with this id or if the view is not of the given
    // class; the quoted string only names the field in that error.
    target.rl_top_over_timing = finder.findRequiredViewAsType(source, 2131300185, "field 'rl_top_over_timing'", RelativeLayout.class);
    target.tv_over_timing = finder.findRequiredViewAsType(source, 2131302194, "field 'tv_over_timing'", TextView.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_current_price_label = finder.findRequiredViewAsType(source, 2131301310, "field 'tv_current_price_label'", TextView.class);
    target.tv_current_price = finder.findRequiredViewAsType(source, 2131301309, "field 'tv_current_price'", TextView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll_add_price_fix = finder.findRequiredViewAsType(source, 2131298984, "field 'll_add_price_fix'", LinearLayout.class);
    target.tv_price_interval = finder.findRequiredViewAsType(source, 2131302270, "field 'tv_price_interval'", TextView.class);
    target.rv_should_price_list = finder.findRequiredViewAsType(source, 2131300342, "field 'rv_should_price_list'", RecyclerView.class);
    target.ll_add_price_custom = finder.findRequiredViewAsType(source, 2131298983, "field 'll_add_price_custom'", LinearLayout.class);
    target.tv_price_input_symbol = finder.findRequiredViewAsType(source, 2131302269, "field 'tv_price_input_symbol'", TextView.class);
    target.edt_price_input = finder.findRequiredViewAsType(source, 2131297166, "field 'edt_price_input'", EditText.class);
    target.tv_auction_protocol = finder.findRequiredViewAsType(source, 2131300947, "field 'tv_auction_protocol'", TextView.class);
    target.btn_submit_price = finder.findRequiredViewAsType(source, 2131296676, "field 'btn_submit_price'", Button.class);
    // Listeners are attached only after all fourteen lookups succeed, so a failed lookup leaves no
    // listener set on any view.
    this.backView = target.iv_back;
    // All three listeners pass the tapped view to the same onViewClicked, so the dialog can only
    // tell them apart by that view. The debouncing listener drops a repeat tap that arrives before
    // the previous tap's re-enable has run on the main thread.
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
  }

  @Override
  public void unbind() {
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.submitPriceView.setOnClickListener(null);
    this.submitPriceView = null;
  }
}
