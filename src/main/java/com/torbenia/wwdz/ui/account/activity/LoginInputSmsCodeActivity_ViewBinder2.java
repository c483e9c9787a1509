/*
 * Binds four required views of a LoginInputSmsCodeActivity: the title bar, a label, a
 * SmsCodeInputView and the send-code text. Only the send-code text gets a click listener; it drops
 * rapid repeat clicks and passes the view to the target's onViewClicked. unbind clears that one
 * listener and reference.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.ui.account.view.SmsCodeInputView;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;

public class LoginInputSmsCodeActivity_ViewBinder2<T extends LoginInputSmsCodeActivity> implements Unbinder {
  private View sendSmsCodeView;

  public LoginInputSmsCodeActivity_ViewBinder2(final T target, Finder finder, Object source) {
    target.view_title_bar = finder.findRequiredViewAsType(source, 2131303603, "field 'view_title_bar'", WwdzTitleBar.class);
    target.tv_input_detail_label = finder.findRequiredViewAsType(source, 2131301712, "field 'tv_input_detail_label'", TextView.class);
    target.view_sms_code_edit = finder.findRequiredViewAsType(source, 2131303582, "field 'view_sms_code_edit'", SmsCodeInputView.class);
    target.tv_send_sms_code = finder.findRequiredViewAsType(source, 2131302592, "field 'tv_send_sms_code'", TextView.class);
    // The field is read back from the target so the binder can clear the listener on unbind.
    this.sendSmsCodeView = target.tv_send_sms_code;
    sendSmsCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }


  @Override
  public void unbind() {
    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
  }
}
