/*
 * Hands ButterKnife binding of PhotoSelectedAdapter.ViewHolder to PhotoSelectedViewBinder, which
 * fills the holder's four view fields.
 */
package com.torbenia.wwdz.ui.goods.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhotoSelectedAdapter$ViewHolder_ViewBinder implements ViewBinder<PhotoSelectedAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PhotoSelectedAdapter.ViewHolder target, Object source) {
    return new PhotoSelectedViewBinder<>(target, finder, source);
  }
}
