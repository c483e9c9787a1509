/*
 * Assigns the preview activity's eight view fields, from its images and buttons to the clPreview
 * container that sharing and album saving snapshot. Every lookup is required, so construction
 * throws if the layout lacks any of them.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class PhotoPreviewActivityBinder<T extends PhotoPreviewActivity> implements Unbinder {
  public PhotoPreviewActivityBinder(T target, Finder finder, Object source) {
    target.ivPreview = finder.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.ivGallery = finder.findRequiredViewAsType(source, 2131298094, "field 'ivGallery'", ImageView.class);
    target.tvShare = finder.findRequiredViewAsType(source, 2131302618, "field 'tvShare'", TextView.class);
    target.clPreview = finder.findRequiredViewAsType(source, 2131296891, "field 'clPreview'", ConstraintLayout.class);
    target.tvReTake = finder.findRequiredViewAsType(source, 2131302338, "field 'tvReTake'", TextView.class);
    target.tvAuction = finder.findRequiredViewAsType(source, 2131300933, "field 'tvAuction'", TextView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
