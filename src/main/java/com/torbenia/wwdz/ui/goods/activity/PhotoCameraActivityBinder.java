/*
 * Fills the camera activity's fields with views found in the source view: the camera viewfinder, a
 * frame list, capture, preview and frame images, close and back buttons, a custom preview view and
 * its container. Each lookup is required, so a missing id or mismatched type fails while the
 * binder is being constructed.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class PhotoCameraActivityBinder<T extends PhotoCameraActivity> implements Unbinder {
  public PhotoCameraActivityBinder(T target, Finder finder, Object source) {
    target.viewFinder = finder.findRequiredViewAsType(source, 2131303269, "field 'viewFinder'", PreviewView.class);
    target.rvFrame = finder.findRequiredViewAsType(source, 2131300264, "field 'rvFrame'", RecyclerView.class);
    target.ivTakePhoto = finder.findRequiredViewAsType(source, 2131298668, "field 'ivTakePhoto'", ImageView.class);
    target.preview = finder.findRequiredViewAsType(source, 2131299797, "field 'preview'", ImageView.class);
    target.frame = finder.findRequiredViewAsType(source, 2131297479, "field 'frame'", ImageView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Uses the fully qualified app PreviewView because the camera library's PreviewView, bound to
    // viewFinder above, already holds the simple name in this file.
    target.previewView = finder.findRequiredViewAsType(source,  R.id.preview_view, "field 'previewView'", com.torbenia.wwdz.ui.goods.view.PreviewView.class);
    target.clPreview = finder.findRequiredViewAsType(source, 2131296891, "field 'clPreview'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
