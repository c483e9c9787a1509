/*
 * Binds the views of one popup-list row to the holder's fields. Each lookup finds a view by id in
 * the source and casts it to the field's type, and it fails with the quoted field name if the view
 * is absent. All five lookups run in the constructor, so the holder is filled as soon as this
 * object is created.
 */
package com.torbenia.wwdz.ui.mixturev2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class V2MixtureLayoutClassifyPopupWindowAdapter_ViewBinder<T extends V2MixtureLayoutClassifyPopupWindowAdapter.ViewHolder> implements Unbinder {
  public V2MixtureLayoutClassifyPopupWindowAdapter_ViewBinder(T target, Finder finder, Object source) {
    target.clContainer = finder.findRequiredViewAsType(source, 2131296838, "field 'clContainer'", ConstraintLayout.class);
    target.ivChoose = finder.findRequiredViewAsType(source, 2131297938, "field 'ivChoose'", ImageView.class);
    target.tvChoose = finder.findRequiredViewAsType(source, 2131301142, "field 'tvChoose'", TextView.class);
    target.ivSelected = finder.findRequiredViewAsType(source, 2131298540, "field 'ivSelected'", ImageView.class);
    target.viewDivider = finder.findRequiredViewAsType(source, R.id.view_divider, "field 'viewDivider'", View.class);
  }

  @Override
  public void unbind() {
  }
}
