/*
 * Fills the two view fields of a NirvanaSpecialSessionBottomChildView, moreTxt as a TextView and
 * the plain view field, by looking each one up by resource id in the source when the binder is
 * constructed; unbind leaves both set.
 */
package com.torbenia.wwdz.ui.nirvana.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class NirvanaSpecialSessionBottomChildViewBinder<T extends NirvanaSpecialSessionBottomChildView> implements Unbinder {
  public NirvanaSpecialSessionBottomChildViewBinder(final T target, Finder finder, Object source) {
    target.moreTxt = finder.findRequiredViewAsType(source, R.id.more_txt, "field 'moreTxt'", TextView.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
  }

  @Override
  public void unbind() {
  }
}
