/*
 * Binds seven required views of a LoginByPhoneActivity into its fields. Three of them, the login
 * button, the phone clear icon and the WeChat login icon, get listeners that drop rapid repeat
 * clicks and pass the clicked view to the target's onViewClicked. The back icon, jump-login text,
 * phone edit text and protocol view are only assigned. unbind removes the three listeners and
 * drops the binder's references.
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

public class LoginByPhoneActivity_ViewBinder2<T extends LoginByPhoneActivity> implements Unbinder {
  private View loginButtonView;

  private View clearPhoneIconView;

  private View loginByWechatView;

  public LoginByPhoneActivity_ViewBinder2(final T target, Finder finder, Object source) {
    // A missing view or one of another type makes the lookup fail, with the quoted field name in
    // the failure message.
    target.iv_back_icon = finder.findRequiredViewAsType(source, 2131297872, "field 'iv_back_icon'", ImageView.class);
    target.tv_jump_login = finder.findRequiredViewAsType(source, 2131301807, "field 'tv_jump_login'", TextView.class);
    target.et_phone_number = finder.findRequiredViewAsType(source, 2131297263, "field 'et_phone_number'", EditText.class);
    target.iv_phone_clear_icon = finder.findRequiredViewAsType(source, 2131298428, "field 'iv_phone_clear_icon'", ImageView.class);
    target.btn_login = finder.findRequiredViewAsType(source, 2131296645, "field 'btn_login'", Button.class);
    target.login_protocol_view = finder.findRequiredViewAsType(source, 2131299498, "field 'login_protocol_view'", LoginProtocolCheckView.class);
    target.iv_login_by_wechat = finder.findRequiredViewAsType(source, 2131298336, "field 'iv_login_by_wechat'", ImageView.class);
    // The binder keeps its own reference to each clickable view so unbind can reach it later,
    // independent of the target's fields.
    this.loginButtonView = target.btn_login;
    loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    this.clearPhoneIconView = target.iv_phone_clear_icon;
    clearPhoneIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    this.loginByWechatView = target.iv_login_by_wechat;
    loginByWechatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }


  @Override
  public void unbind() {
    // The order matches the order the listeners were set; the target's view fields are not
    // cleared.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    clearPhoneIconView.setOnClickListener(null);
    clearPhoneIconView = null;
    loginByWechatView.setOnClickListener(null);
    loginByWechatView = null;
  }
}
