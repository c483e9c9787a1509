/*
 * Binds the title, input field and send button of an AgreedPriceTellDialog and forwards
 * send-button taps, with the clicked view, to the dialog's onViewClicked; unbind later removes
 * that listener.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.EditText_;
import com.torbenia.wwdz.view.base.dialog.WwdzDialogTitleView;

public class AgreedPriceTellDialogBinder<T extends AgreedPriceTellDialog> implements Unbinder {
  private View btnSend;

  public AgreedPriceTellDialogBinder(final T target, Finder finder, Object source) {
    target.dialogTitleView = finder.findRequiredViewAsType(source, R.id.dialogTitleView, "field 'dialogTitleView'", WwdzDialogTitleView.class);
    target.edtInput = finder.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", EditText_.class);
    View view;
    target.btnSend = finder.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    view = target.btnSend;
    // Kept so unbind can detach the listener; unbind leaves this null, so it is meant to run once.
    this.btnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    this.btnSend.setOnClickListener(null);
    this.btnSend = null;
  }
}
