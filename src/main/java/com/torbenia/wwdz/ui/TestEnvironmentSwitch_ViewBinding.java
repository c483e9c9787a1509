package com.torbenia.wwdz.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of TestEnvironmentSwitch (the worker TestEnvironmentSwitch_ViewBinder creates).
 */
public class TestEnvironmentSwitch_ViewBinding<T extends TestEnvironmentSwitch> implements Unbinder {
  private T target;

  public TestEnvironmentSwitch_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.yes = finder.findRequiredViewAsType(source, R.id.yes, "field 'yes'", TextView.class);
    target.online = finder.findRequiredViewAsType(source, R.id.online, "field 'online'", RadioButton.class);
    target.pre = finder.findRequiredViewAsType(source, R.id.pre, "field 'pre'", RadioButton.class);
    target.test = finder.findRequiredViewAsType(source, R.id.test, "field 'test'", RadioButton.class);
    target.test2 = finder.findRequiredViewAsType(source, R.id.test2, "field 'test2'", RadioButton.class);
    target.test3 = finder.findRequiredViewAsType(source, R.id.test3, "field 'test3'", RadioButton.class);
    target.rbDevp = finder.findRequiredViewAsType(source, R.id.rb_devp, "field 'rbDevp'", RadioButton.class);
    target.group = finder.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.onlineh5 = finder.findRequiredViewAsType(source, R.id.onlineh5, "field 'onlineh5'", RadioButton.class);
    target.preh5 = finder.findRequiredViewAsType(source, R.id.preh5, "field 'preh5'", RadioButton.class);
    target.testh5 = finder.findRequiredViewAsType(source, R.id.testh5, "field 'testh5'", RadioButton.class);
    target.testh5_2 = finder.findRequiredViewAsType(source, R.id.testh5_2, "field 'testh5_2'", RadioButton.class);
    target.h5group = finder.findRequiredViewAsType(source, R.id.h5group, "field 'h5group'", RadioGroup.class);
    target.h5EditTextPara = finder.findRequiredViewAsType(source, R.id.h5_edit_text_para, "field 'h5EditTextPara'", EditText.class);
    target.serverEditText = finder.findRequiredViewAsType(source, R.id.server_edit_text, "field 'serverEditText'", EditText.class);
    target.jumpBtn = finder.findRequiredViewAsType(source, R.id.jump_btn, "field 'jumpBtn'", TextView.class);
    target.jumpH5EditText = finder.findRequiredViewAsType(source, R.id.jump_h5_edit_text, "field 'jumpH5EditText'", EditText.class);
    target.xcx_cb = finder.findRequiredViewAsType(source, R.id.xcx_cb, "field 'xcx_cb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.yes = null;
    target.online = null;
    target.pre = null;
    target.test = null;
    target.test2 = null;
    target.test3 = null;
    target.rbDevp = null;
    target.group = null;
    target.onlineh5 = null;
    target.preh5 = null;
    target.testh5 = null;
    target.testh5_2 = null;
    target.h5group = null;
    target.h5EditTextPara = null;
    target.serverEditText = null;
    target.jumpBtn = null;
    target.jumpH5EditText = null;
    target.xcx_cb = null;

    this.target = null;
  }
}
