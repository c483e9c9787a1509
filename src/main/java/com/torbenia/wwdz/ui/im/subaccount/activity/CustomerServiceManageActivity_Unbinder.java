package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the welcome switch and template entry, and sends taps on the three setting rows through a
 * debouncing listener to click. unbind drops those listeners.
 */
public class CustomerServiceManageActivity_Unbinder<T extends CustomerServiceManageActivity> implements Unbinder {
  private View subAccountView;
  private View expressLanguageView;
  private View welcomeTemplateView;

  public CustomerServiceManageActivity_Unbinder(final T target, Finder finder, Object source) {
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    };
    target.cbWelcomeSetting = finder.findRequiredViewAsType(source, R.id.cb_welcome_setting, "field 'cbWelcomeSetting'", CheckBox.class);
    target.tvWelcomeTemplate = finder.findRequiredViewAsType(source, R.id.tv_welcome_template, "field 'tvWelcomeTemplate' and method 'click'", TextView.class);
    welcomeTemplateView = target.tvWelcomeTemplate;
    welcomeTemplateView.setOnClickListener(click);
    subAccountView = finder.findRequiredView(source, R.id.tv_sub_account_setting, "method 'click'");
    subAccountView.setOnClickListener(click);
    expressLanguageView = finder.findRequiredView(source, R.id.tv_express_language_setting, "method 'click'");
    expressLanguageView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    welcomeTemplateView.setOnClickListener(null);
    welcomeTemplateView = null;
    subAccountView.setOnClickListener(null);
    subAccountView = null;
    expressLanguageView.setOnClickListener(null);
    expressLanguageView = null;
  }
}
