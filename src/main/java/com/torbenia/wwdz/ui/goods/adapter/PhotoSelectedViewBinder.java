/*
 * Fills the four view fields of PhotoSelectedAdapter.ViewHolder by looking up each id in the
 * source as a required view of the stated type. The photo id comes from the picture library's R
 * class, and the other three are given as raw resource numbers. unbind does nothing, so the fields
 * keep their views.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.luck.picture.lib.R;

public class PhotoSelectedViewBinder<T extends PhotoSelectedAdapter.ViewHolder> implements Unbinder {
  public PhotoSelectedViewBinder(T target, Finder finder, Object source) {
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.clSelected = finder.findRequiredViewAsType(source, 2131296900, "field 'clSelected'", ConstraintLayout.class);
    target.ivSelected = finder.findRequiredViewAsType(source, 2131298540, "field 'ivSelected'", ImageView.class);
    target.ivFakePhoto = finder.findRequiredViewAsType(source, 2131298067, "field 'ivFakePhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
