/*
 * Binds the bargain view's price, quantity, total, protocol and button views into the target, and
 * routes clicks on the close icon and the send button to onViewClicked. Each required lookup
 * throws if the view is missing or of another type, so the inflated layout must contain all eight.
 */
package com.torbenia.wwdz.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.view.base.goods.WwdzGoodsNumView;

public class IMSaleBargainViewBinding<T extends com.torbenia.wwdz.dialog.IMSaleBargainView> implements Unbinder {
  private View closeView;

  private View sendBargainView;

  public IMSaleBargainViewBinding(final T target, Finder finder, Object source) {
    target.tv_goods_price = finder.findRequiredViewAsType(source, 2131301602, "field 'tv_goods_price'", TextView.class);
    // The close icon id comes from the shared module's R class while the other lookups use fixed
    // ids, so it follows that module's resource numbering.
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_price_flag = finder.findRequiredViewAsType(source, 2131302266, "field 'tv_price_flag'", TextView.class);
    target.et_price_input = finder.findRequiredViewAsType(source, 2131297264, "field 'et_price_input'", EditText.class);
    target.goods_num_view = finder.findRequiredViewAsType(source, 2131297508, "field 'goods_num_view'", WwdzGoodsNumView.class);
    target.tv_goods_total = finder.findRequiredViewAsType(source, 2131301621, "field 'tv_goods_total'", TextView.class);
    target.tv_buyer_protocol = finder.findRequiredViewAsType(source, 2131301090, "field 'tv_buyer_protocol'", TextView.class);
    target.btn_send_bargain = finder.findRequiredViewAsType(source, 2131296669, "field 'btn_send_bargain'", Button_.class);
    closeView = target.iv_close;
    // Debounced, so taps arriving in quick succession reach onViewClicked only once; both
    // listeners share that method and the target tells them apart by the view.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    sendBargainView = target.btn_send_bargain;
    sendBargainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Detaches both listeners and drops the references; the target's fields keep their views.
    closeView.setOnClickListener(null);
    closeView = null;
    sendBargainView.setOnClickListener(null);
    sendBargainView = null;
  }
}
