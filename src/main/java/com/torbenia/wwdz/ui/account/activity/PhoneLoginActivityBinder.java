/*
 * Binds the views of a PhoneLoginActivity for ButterKnife. The constructor looks up seven views by
 * resource ID in the source, stores them on the activity's fields, and sends clicks on four of
 * them to the activity's single onViewClicked handler. The binder keeps its own references to
 * those four views so that unbind can detach their listeners later.
 */
package com.torbenia.wwdz.ui.account.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.account.view.LoginProtocolCheckView;

public class PhoneLoginActivityBinder<T extends PhoneLoginActivity> implements Unbinder {
  /**
   * These references are kept only for unbind, and each points at the same object as the matching
   * target field.
   */
  private View phoneClearIconView;
  private View codeClearIconView;
  private View getMsgCodeView;
  private View phoneLoginView;

  /**
   * Each findRequiredViewAsType call throws if the ID is absent from the source or the view has
   * another type, so a failed lookup stops binding at that view.
   */
  public PhoneLoginActivityBinder(final T target, Finder finder, Object source) {
    target.etInputPhone = finder.findRequiredViewAsType(source, 2131297240, "field 'etInputPhone'", EditText.class);
    target.ivPhoneClearIcon = finder.findRequiredViewAsType(source, 2131298428, "field 'ivPhoneClearIcon'", ImageView.class);
    target.etInputMsgCode = finder.findRequiredViewAsType(source, 2131297238, "field 'etInputMsgCode'", EditText.class);
    target.ivCodeClearIcon = finder.findRequiredViewAsType(source, 2131297956, "field 'ivCodeClearIcon'", ImageView.class);
    target.tvGetMsgCode = finder.findRequiredViewAsType(source, 2131301535, "field 'tvGetMsgCode'", TextView.class);
    target.tvPhoneLogin = finder.findRequiredViewAsType(source, 2131302229, "field 'tvPhoneLogin'", TextView.class);
    target.loginProtocolView = finder.findRequiredViewAsType(source, 2131299498, "field 'loginProtocolView'", LoginProtocolCheckView.class);
    phoneClearIconView = target.ivPhoneClearIcon;
    // All four listeners call the same target.onViewClicked, which has to tell the views apart by
    // ID. The debouncing listener drops further clicks until a reset posted to the main thread
    // runs.
    phoneClearIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    codeClearIconView = target.ivCodeClearIcon;
    codeClearIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    getMsgCodeView = target.tvGetMsgCode;
    getMsgCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    phoneLoginView = target.tvPhoneLogin;
    phoneLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override()
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    phoneClearIconView.setOnClickListener(null);
    phoneClearIconView = null;
    codeClearIconView.setOnClickListener(null);
    codeClearIconView = null;
    getMsgCodeView.setOnClickListener(null);
    getMsgCodeView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
  }
}
