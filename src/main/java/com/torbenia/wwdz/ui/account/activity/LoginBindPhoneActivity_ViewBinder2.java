/*
 * Binds eight required views of a LoginBindPhoneActivity into its fields: the title bar, two edit
 * texts, two clear icons, the send-code text, the login button and the protocol check view. Four
 * of them get click listeners: the two clear icons, the send-code text and the login button. Each
 * listener drops rapid repeat clicks and forwards the clicked view to the target's onViewClicked.
 * The binder keeps its own reference to each of those four views so unbind can remove the
 * listeners it installed.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.ui.account.view.LoginProtocolCheckView;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;

public class LoginBindPhoneActivity_ViewBinder2<T extends LoginBindPhoneActivity> implements Unbinder {
  private View clearPhoneIconView;

  private View clearCodeIconView;

  private View getSmsCodeView;

  private View loginButtonView;

  public LoginBindPhoneActivity_ViewBinder2(final T target, Finder finder, Object source) {
    // Each lookup fails if the view is missing or has another type; the quoted string names the
    // field in that failure. The title bar, both edit texts and the protocol view are only
    // assigned and get no listener here.
    target.view_title_bar = finder.findRequiredViewAsType(source, 2131303603, "field 'view_title_bar'", WwdzTitleBar.class);
    target.et_phone_number = finder.findRequiredViewAsType(source, 2131297263, "field 'et_phone_number'", EditText.class);
    target.iv_phone_clear_icon = finder.findRequiredViewAsType(source, 2131298428, "field 'iv_phone_clear_icon'", ImageView.class);
    target.et_sms_code = finder.findRequiredViewAsType(source, 2131297289, "field 'et_sms_code'", EditText.class);
    target.iv_code_clear_icon = finder.findRequiredViewAsType(source, 2131297956, "field 'iv_code_clear_icon'", ImageView.class);
    target.tv_get_sms_code = finder.findRequiredViewAsType(source, 2131301537, "field 'tv_get_sms_code'", TextView.class);
    target.btn_login = finder.findRequiredViewAsType(source, 2131296645, "field 'btn_login'", Button.class);
    target.login_protocol_view = finder.findRequiredViewAsType(source, 2131299498, "field 'login_protocol_view'", LoginProtocolCheckView.class);
    // Listeners are set after all fields are filled, taking each view back from the target field
    // just assigned.
    this.clearPhoneIconView = target.iv_phone_clear_icon;
    clearPhoneIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    this.clearCodeIconView = target.iv_code_clear_icon;
    clearCodeIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    this.getSmsCodeView = target.tv_get_sms_code;
    getSmsCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    this.loginButtonView = target.btn_login;
    loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }


  @Override
  public void unbind() {
    // Removes all four listeners in the order they were set and nulls the binder's references; the
    // target's fields keep their views.
    clearPhoneIconView.setOnClickListener(null);
    clearPhoneIconView = null;
    clearCodeIconView.setOnClickListener(null);
    clearCodeIconView = null;
    getSmsCodeView.setOnClickListener(null);
    getSmsCodeView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
