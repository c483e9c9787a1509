/*
 * Binds a LoginByPhoneDialog's views and wires its clicks using ButterKnife's internal API. The
 * constructor fills six fields on the target through required lookups. It then attaches a
 * debouncing listener to four of them: the close icon, the login button, the phone clear icon and
 * the WeChat icon. All four forward to the single target.onViewClicked, which has to tell them
 * apart by the clicked view. unbind detaches those four listeners and drops the references held
 * here, while the fields on the target stay set.
 */
package com.torbenia.wwdz.ui.account.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.account.view.LoginProtocolCheckView;

public class LoginByPhoneDialogUnbinder<T extends LoginByPhoneDialog> implements Unbinder {
  /**
   * Each of these four fields holds the same view as a target field set in the constructor, so
   * unbind can reach it and remove its listener.
   */
  private View viewDialogClose;

  private View viewLogin;

  private View viewPhoneClear;

  private View viewLoginByWechat;

  public LoginByPhoneDialogUnbinder(final T target, Finder finder, Object source) {
    // A lookup fails if the view is absent or of another type; the quoted string names the field
    // in that error.
    target.iv_dialog_close = finder.findRequiredViewAsType(source, 2131298022, "field 'iv_dialog_close'", ImageView.class);
    target.et_phone_number = finder.findRequiredViewAsType(source, 2131297263, "field 'et_phone_number'", EditText.class);
    target.iv_phone_clear_icon = finder.findRequiredViewAsType(source, 2131298428, "field 'iv_phone_clear_icon'", ImageView.class);
    target.btn_login = finder.findRequiredViewAsType(source, 2131296645, "field 'btn_login'", Button.class);
    // The protocol check view is bound but gets no click listener here.
    target.login_protocol_view = finder.findRequiredViewAsType(source, 2131299498, "field 'login_protocol_view'", LoginProtocolCheckView.class);
    target.iv_login_by_wechat = finder.findRequiredViewAsType(source, 2131298336, "field 'iv_login_by_wechat'", ImageView.class);
    this.viewDialogClose = target.iv_dialog_close;
    viewDialogClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    this.viewLogin = target.btn_login;
    viewLogin.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    this.viewPhoneClear = target.iv_phone_clear_icon;
    viewPhoneClear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    this.viewLoginByWechat = target.iv_login_by_wechat;
    viewLoginByWechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewPhoneClear.setOnClickListener(null);
    viewPhoneClear = null;
    viewLoginByWechat.setOnClickListener(null);
    viewLoginByWechat = null;
  }
}
