/*
 * Binds the buy dialog's goods image, title, price, quantity, freight and total views into the
 * target and routes clicks on the close icon and the confirm-order button to onViewClicked. All
 * ten lookups are required, so a layout lacking any of them fails at bind time rather than later.
 */
package com.torbenia.wwdz.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.view.base.goods.WwdzGoodsNumView;

public class IMSaleBuyDialogBinding<T extends com.torbenia.wwdz.dialog.IMSaleBuyDialog> implements Unbinder {
  private View closeView;

  private View confirmOrderView;

  public IMSaleBuyDialogBinding(final T target, Finder finder, Object source) {
    target.iv_goods_image = finder.findRequiredViewAsType(source, 2131298112, "field 'iv_goods_image'", ImageView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_goods_title = finder.findRequiredViewAsType(source, 2131301620, "field 'tv_goods_title'", TextView.class);
    target.tv_goods_price = finder.findRequiredViewAsType(source, 2131301602, "field 'tv_goods_price'", TextView.class);
    target.goods_num_view = finder.findRequiredViewAsType(source, 2131297508, "field 'goods_num_view'", WwdzGoodsNumView.class);
    target.tv_price_total = finder.findRequiredViewAsType(source, 2131302280, "field 'tv_price_total'", TextView.class);
    target.tv_freight_fee = finder.findRequiredViewAsType(source, 2131301529, "field 'tv_freight_fee'", TextView.class);
    target.tv_goods_num = finder.findRequiredViewAsType(source, 2131301598, "field 'tv_goods_num'", TextView.class);
    target.tv_goods_total = finder.findRequiredViewAsType(source, 2131301621, "field 'tv_goods_total'", TextView.class);
    target.btn_confirm_order = finder.findRequiredViewAsType(source, 2131296609, "field 'btn_confirm_order'", Button_.class);
    // Listeners go on the views already assigned to the target, so the close icon and confirm
    // button seen by onViewClicked are the same objects as the target's fields.
    closeView = target.iv_close;
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    confirmOrderView = target.btn_confirm_order;
    // Debouncing drops a quick second tap, which keeps a double tap from reaching onViewClicked
    // twice for the confirm button.
    confirmOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears both listeners and nulls only this binding's references; calling unbind a second time
    // would throw NullPointerException.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmOrderView.setOnClickListener(null);
    confirmOrderView = null;
  }
}
