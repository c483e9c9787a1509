/*
 * Assigns three child views of an IdentifyRecordView by id through the Butterknife Finder, casting
 * each to the class its field expects; no click listeners are attached.
 */
package com.torbenia.wwdz.view.floatview.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class IdentifyRecordViewBinder<T extends IdentifyRecordView> implements Unbinder {
  public IdentifyRecordViewBinder(T target, Finder finder, Object source) {
    target.llUserIdentify = finder.findRequiredViewAsType(source, 2131299463, "field 'llUserIdentify'", RelativeLayout.class);
    target.viewUserIdentifyNew = finder.findRequiredViewAsType(source, 2131303624, "field 'viewUserIdentifyNew'", View.class);
    target.tvUserIdentifyTip = finder.findRequiredViewAsType(source, 2131302955, "field 'tvUserIdentifyTip'", TextView.class);
  }

  /**
   * Nothing to release, because the constructor registers no listeners and keeps no references of
   * its own.
   */
  @Override
  public void unbind() {
  }
}
