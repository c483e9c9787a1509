/*
 * Fills the add-address activity with nine form views: text inputs, a checkbox, the location text,
 * the smart-fill parts and a scroll container. It then attaches debounced listeners to the
 * location text and to three views that exist only in this binder. All four listeners call the
 * activity's click with the tapped view, and unbind detaches those same four.
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class AddNewAddressActivityBinder<T extends AddNewAddressActivity> implements Unbinder {
  private View locationInfoView;

  // Clickable views that have no field on the activity
  private View actionView;

  private View saveView;

  private View recogniseView;

  public AddNewAddressActivityBinder(final T target, Finder finder, Object source) {
    target.etInputName = finder.findRequiredViewAsType(source, 2131297239, "field 'etInputName'", EditText.class);
    target.etPhoneNo = finder.findRequiredViewAsType(source, 2131297262, "field 'etPhoneNo'", EditText.class);
    target.etDetailAddress = finder.findRequiredViewAsType(source, 2131297221, "field 'etDetailAddress'", EditText.class);
    // Typed lookups cast the found view to the given class and throw on a mismatch, so the layout
    // must use these widget types for these ids.
    target.cbDefaultAddress = finder.findRequiredViewAsType(source, 2131296742, "field 'cbDefaultAddress'", CheckBox.class);
    target.tvLocationInfo = finder.findRequiredViewAsType(source, 2131301956, "field 'tvLocationInfo'", TextView.class);
    // The smart-fill icon, panel and input are stored only; none of them is made clickable in this
    // binder.
    target.ivSmartFill = finder.findRequiredViewAsType(source, 2131298626, "field 'ivSmartFill'", ImageView.class);
    target.llSmartFillContent = finder.findRequiredViewAsType(source, 2131299395, "field 'llSmartFillContent'", LinearLayout.class);
    target.edtSmartFill = finder.findRequiredViewAsType(source, 2131297169, "field 'edtSmartFill'", EditText.class);
    target.svContent = finder.findRequiredViewAsType(source, 2131300594, "field 'svContent'", ScrollView.class);
    // The location text is the only stored field that also gets a listener, reusing the view found
    // above instead of a second lookup.
    locationInfoView = target.tvLocationInfo;
    locationInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These three are found by id alone as plain View, so any widget type satisfies them, and the
    // binder is their only holder.
    actionView = finder.findRequiredView(source, 2131302535, "field '2131302535' and method 'click'");
    actionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    saveView = finder.findRequiredView(source, 2131303581, "field '2131303581' and method 'click'");
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    recogniseView = finder.findRequiredView(source, 2131302725, "field '2131302725' and method 'click'");
    recogniseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is independent, so the removal order carries no meaning beyond mirroring the
    // constructor.
    locationInfoView.setOnClickListener(null);
    locationInfoView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    recogniseView.setOnClickListener(null);
    recogniseView = null;
  }
}
