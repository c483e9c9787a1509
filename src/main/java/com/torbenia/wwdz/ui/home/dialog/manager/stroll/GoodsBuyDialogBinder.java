/*
 * Binds the purchase dialog's image, title, price, earning, quantity and immediate-buy views into
 * fields of the target dialog. Two views, the buy button and the immediate-buy text, send their
 * clicks to the target's click method through debounced listeners, so rapid repeat taps are
 * dropped. The buy button is kept only by the binder, and unbind clears both listeners and both
 * binder references.
 */
package com.torbenia.wwdz.ui.home.dialog.manager.stroll;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.view.GoodsNumberView;

public class GoodsBuyDialogBinder<T extends GoodsBuyDialog> implements Unbinder {
  private View buyButton;
  private View immediateBuyView;

  public GoodsBuyDialogBinder(T target, Finder finder, Object source) {
    target.ivGoodsBuyImage = finder.findRequiredViewAsType(source, 2131298105, "field 'ivGoodsBuyImage'", ImageView.class);
    target.tvGoodsBuyTitle = finder.findRequiredViewAsType(source, 2131301573, "field 'tvGoodsBuyTitle'", TextView.class);
    target.tvGoodsBuyPrice = finder.findRequiredViewAsType(source, 2131301572, "field 'tvGoodsBuyPrice'", TextView.class);
    target.sepGoodsBuyEarn = finder.findRequiredViewAsType(source, 2131300463, "field 'sepGoodsBuyEarn'", SearchEarnPrice.class);
    target.gnvGoodsBuyNumber = finder.findRequiredViewAsType(source, 2131297494, "field 'gnvGoodsBuyNumber'", GoodsNumberView.class);
    target.tvGoodsImmediatelyBuy = finder.findRequiredViewAsType(source, 2131301588, "field 'tvGoodsImmediatelyBuy'", TextView.class);
    // This view is looked up as a plain View and never stored on the target, so this field is the
    // only handle unbind has for it.
    this.buyButton = finder.findRequiredView(source, 2131298104, "field '2131298104' and method 'click'");
    this.buyButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Reuses the immediate-buy text view already bound to the target; the handler must tell it
    // apart from the buy button by the view it receives.
    this.immediateBuyView = target.tvGoodsImmediatelyBuy;
    this.immediateBuyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Listeners go first, then the references; calling this a second time would find the fields
    // already null.
    this.buyButton.setOnClickListener(null);
    this.buyButton = null;
    this.immediateBuyView.setOnClickListener(null);
    this.immediateBuyView = null;
  }
}
