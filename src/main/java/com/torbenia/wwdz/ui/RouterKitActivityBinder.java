/*
 * Binds the router kit activity's scan image, select button, route input and route label by id
 * into its fields. No listeners are attached here, so any click handling for the scan image or the
 * button must be set by the activity.
 */
package com.torbenia.wwdz.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class RouterKitActivityBinder<T extends RouterKitActivity> implements Unbinder {
  public RouterKitActivityBinder(T target, Finder finder, Object source) {
    target.imScan = finder.findRequiredViewAsType(source, R.id.im_scan, "field 'imScan'", ImageView.class);
    target.btnSelect = finder.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", Button.class);
    target.edRouteContent = finder.findRequiredViewAsType(source, R.id.ed_routeContent, "field 'edRouteContent'", EditText.class);
    target.txRoute = finder.findRequiredViewAsType(source, R.id.tx_route, "field 'txRoute'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
