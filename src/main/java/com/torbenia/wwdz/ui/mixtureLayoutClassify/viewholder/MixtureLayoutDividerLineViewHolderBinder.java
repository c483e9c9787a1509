/*
 * Sets the divider holder's image view field from the source by id, failing if it is absent or not
 * an ImageView; unbind releases nothing, leaving the field set.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify.viewholder;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class MixtureLayoutDividerLineViewHolderBinder<T extends MixtureLayoutDividerLineViewHolder> implements Unbinder {
  public MixtureLayoutDividerLineViewHolderBinder(final T target, Finder finder, Object source) {
    target.mIvDividerLineView = finder.findRequiredViewAsType(source, R.id.iv_divider_line_view, "field 'mIvDividerLineView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
