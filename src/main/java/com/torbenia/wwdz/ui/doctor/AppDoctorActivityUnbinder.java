/*
 * Binds the activity's two view fields by looking them up by ID in the given source. The lookups
 * happen in the constructor, so both fields are set as soon as the binder is created.
 */
package com.torbenia.wwdz.ui.doctor;

import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AppDoctorActivityUnbinder<T extends AppDoctorActivity> implements Unbinder {
  public AppDoctorActivityUnbinder(T target, Finder finder, Object source) {
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.textMessage = finder.findRequiredViewAsType(source, R.id.textMessage, "field 'textMessage'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
