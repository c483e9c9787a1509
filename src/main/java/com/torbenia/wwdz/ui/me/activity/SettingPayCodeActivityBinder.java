/*
 * Binds the pay-password setup screen by storing the phone text, the code input, the code text and
 * two password inputs on the activity. The code text and one view with no field get debounced
 * listeners that call the activity's click with the tapped view. Unbind removes both listeners.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SettingPayCodeActivityBinder<T extends SettingPayCodeActivity> implements Unbinder {
  private View payPwdCodeView;

  // Clickable view that has no field on the activity
  private View actionView;

  public SettingPayCodeActivityBinder(final T target, Finder finder, Object source) {
    target.tvPayPwdPhone = finder.findRequiredViewAsType(source, 2131302215, "field 'tvPayPwdPhone'", TextView.class);
    target.etPayPwdCode = finder.findRequiredViewAsType(source, 2131297260, "field 'etPayPwdCode'", EditText.class);
    target.tvPayPwdCode = finder.findRequiredViewAsType(source, 2131302213, "field 'tvPayPwdCode'", TextView.class);
    // The two password inputs are stored only; nothing in this binder reads or compares their
    // text.
    target.etPayPwd1 = finder.findRequiredViewAsType(source, 2131297258, "field 'etPayPwd1'", EditText.class);
    target.etPayPwd2 = finder.findRequiredViewAsType(source, 2131297259, "field 'etPayPwd2'", EditText.class);
    // Reuses the code text stored above, so this must follow its lookup or the listener would be
    // set on null.
    payPwdCodeView = target.tvPayPwdCode;
    payPwdCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    actionView = finder.findRequiredView(source, 2131302214, "field '2131302214' and method 'click'");
    actionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners share click, so it must tell the code text from the other view by the
        // argument.
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    payPwdCodeView.setOnClickListener(null);
    payPwdCodeView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
