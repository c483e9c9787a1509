/*
 * Binds the three ImageView fields of an AppraisalPhotoAdapter.ViewHolder from a view source
 * through ButterKnife's Finder. Each lookup is required, so a missing or wrongly typed view fails
 * at bind time instead of leaving a field null.
 */
package com.torbenia.wwdz.ui.appraisal.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PhotoViewHolderBinder<T extends AppraisalPhotoAdapter.ViewHolder> implements Unbinder {
  public PhotoViewHolderBinder(T target, Finder finder, Object source) {
    target.ivAppraisalPhoto = finder.findRequiredViewAsType(source, 2131297840, "field 'ivAppraisalPhoto'", ImageView.class);
    target.ivFakeImage = finder.findRequiredViewAsType(source, 2131298062, "field 'ivFakeImage'", ImageView.class);
    target.ivAppraisalDelete = finder.findRequiredViewAsType(source, 2131297836, "field 'ivAppraisalDelete'", ImageView.class);
  }

  /**
   * Nothing is released here, so the holder fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
