/*
 * Assigns the holder's five bound views by looking up each id in the source and casting it to the
 * declared type. The lookups run in order, so if one view is missing or of the wrong type, the
 * Finder throws and the fields after it stay unassigned. The field description string appears in
 * that error. The order is independent of the field order in the holder.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.nirvana.view.NirvanaSpecialSessionParentModelView;

public class NirvanaSpecialSessionHolderUnbinder<T extends NirvanaSpecialSessionHolder> implements Unbinder {
  public NirvanaSpecialSessionHolderUnbinder(T target, Finder finder, Object source) {
    target.tv_auction_title = finder.findRequiredViewAsType(source, R.id.tv_auction_title, "field 'tv_auction_title'", TextView.class);
    target.tv_more_title = finder.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tv_more_title'", TextView.class);
    target.ll_more_title_click = finder.findRequiredViewAsType(source, R.id.ll_more_title_click, "field 'll_more_title_click'", LinearLayout.class);
    target.view_nirvana_special_session_model = finder.findRequiredViewAsType(source, R.id.view_nirvana_special_session_model, "field 'view_nirvana_special_session_model'", NirvanaSpecialSessionParentModelView.class);
    target.divider = finder.findRequiredViewAsType(source, R.id.divider, "field 'divider'", View.class);
  }

  @Override
  public void unbind() {
  }
}
