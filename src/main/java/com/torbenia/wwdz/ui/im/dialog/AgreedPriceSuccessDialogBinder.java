/*
 * Fills the view fields of an AgreedPriceSuccessDialog from its layout and sends confirm-button
 * taps, with the tapped view, to the dialog's onViewClicked. The constructor does every lookup
 * through the Finder and must run before unbind, which undoes only the click wiring.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.dialog.WwdzDialogTitleView;

public class AgreedPriceSuccessDialogBinder<T extends AgreedPriceSuccessDialog> implements Unbinder {
  private View btnConfirm;

  public AgreedPriceSuccessDialogBinder(final T target, Finder finder, Object source) {
    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // string names the field in that error, so construction either binds every field or fails.
    target.vDialogTitle = finder.findRequiredViewAsType(source, R.id.v_dialog_title, "field 'vDialogTitle'", WwdzDialogTitleView.class);
    target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView_.class);
    target.tvGoodsNum = finder.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView_.class);
    target.tvGoodsTotal = finder.findRequiredViewAsType(source, R.id.tv_goods_total, "field 'tvGoodsTotal'", TextView_.class);
    target.tvConfirmTips = finder.findRequiredViewAsType(source, R.id.tv_confirm_tips, "field 'tvConfirmTips'", TextView.class);
    View view;
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view = target.btnConfirm;
    this.btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The dialog's own field still points at the button; only the listener and this binder's copy
    // are dropped.
    this.btnConfirm.setOnClickListener(null);
    this.btnConfirm = null;
  }
}
