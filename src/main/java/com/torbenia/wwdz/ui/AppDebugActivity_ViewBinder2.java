/*
 * Looks up each view of the debug screen in the given source and stores it in the matching field
 * of the target activity. All the lookups run in the constructor, so the fields are filled as soon
 * as the binder is built. Each lookup passes the view id, a description used in the failure
 * message, and the widget class the field expects. The unbind method does nothing, so the fields
 * keep their views after the binder is used.
 */
package com.torbenia.wwdz.ui;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

/**
 * The class is generic over the activity type, so it can bind AppDebugActivity or any subclass of
 * it, since every field it writes is declared on that type.
 */
public class AppDebugActivity_ViewBinder2<T extends AppDebugActivity> implements Unbinder {

  /**
   * Every lookup is required, so one view that is missing from the source or has another class
   * makes the constructor throw, and the fields after it stay unset.
   */
  public AppDebugActivity_ViewBinder2(T target, Finder finder, Object source) {
    target.tvAppInfo = finder.findRequiredViewAsType(source, 2131300872, "field 'tvAppInfo'", TextView.class);
    target.tvSwitchAccount = finder.findRequiredViewAsType(source, 2131302813, "field 'tvSwitchAccount'", TextView.class);
    target.knifeIconSwitch = finder.findRequiredViewAsType(source, 2131300598, "field 'knifeIconSwitch'", Switch.class);
    target.switchBigFont = finder.findRequiredViewAsType(source, 2131300597, "field 'switchBigFont'", Switch.class);
    target.tvSwitchList = finder.findRequiredViewAsType(source, 2131302815, "field 'tvSwitchList'", TextView.class);
    target.tvBaseUITest = finder.findRequiredViewAsType(source, 2131300986, "field 'tvBaseUITest'", TextView.class);
    target.tvDialogTest = finder.findRequiredViewAsType(source, 2131301398, "field 'tvDialogTest'", TextView.class);
    target.modifyRequestHeader = finder.findRequiredViewAsType(source, 2131302033, "field 'modifyRequestHeader'", TextView.class);
    target.tvTestH5 = finder.findRequiredViewAsType(source, 2131302848, "field 'tvTestH5'", TextView.class);
    target.tvClearLocalData = finder.findRequiredViewAsType(source, 2131301157, "field 'tvClearLocalData'", TextView.class);
    // Each radio group and its buttons are bound separately, so the activity can reach the group
    // and each option directly.
    target.appEnvGroup = finder.findRequiredViewAsType(source, 2131296426, "field 'appEnvGroup'", RadioGroup.class);
    target.online = finder.findRequiredViewAsType(source, 2131299682, "field 'online'", RadioButton.class);
    // Unlike the lookups around it, this one takes its id from a named constant in another
    // module's R class instead of a literal number.
    target.pre = finder.findRequiredViewAsType(source, R.id.pre, "field 'pre'", RadioButton.class);
    target.test = finder.findRequiredViewAsType(source, 2131300657, "field 'test'", RadioButton.class);
    target.h5EnvGroup = finder.findRequiredViewAsType(source, 2131297548, "field 'h5EnvGroup'", RadioGroup.class);
    target.onlineH5 = finder.findRequiredViewAsType(source, 2131299683, "field 'onlineH5'", RadioButton.class);
    target.preH5 = finder.findRequiredViewAsType(source, 2131299795, "field 'preH5'", RadioButton.class);
    target.testH5 = finder.findRequiredViewAsType(source, 2131300660, "field 'testH5'", RadioButton.class);
    target.cbXcx = finder.findRequiredViewAsType(source, 2131296780, "field 'cbXcx'", CheckBox.class);
    target.tvRecordWindow = finder.findRequiredViewAsType(source, 2131302394, "field 'tvRecordWindow'", TextView.class);
    target.tvQRBar = finder.findRequiredViewAsType(source, 2131302322, "field 'tvQRBar'", TextView.class);
    target.etH5Input = finder.findRequiredViewAsType(source, 2131297231, "field 'etH5Input'", EditText.class);
    target.etServerInput = finder.findRequiredViewAsType(source, 2131297285, "field 'etServerInput'", EditText.class);
    target.btnConfirmSave = finder.findRequiredViewAsType(source, 2131296610, "field 'btnConfirmSave'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
