/*
 * Binds the camera activity's views in the ButterKnife style. The constructor uses the Finder to
 * look up the camera view and the album image in the given source and assigns both to the target's
 * fields. Clicks on the album image and the back button reach target.onViewClick through
 * debouncing listeners. unbind clears both listeners and drops the views this binder holds.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.uikit.component.video.WCameraView;
import com.torbenia.wwdz.view.TrackView.TrackImageView;

public class AppraisalCameraBinder<T extends AppraisalCameraActivity> implements Unbinder {
  /**
   * Kept only so that unbind can detach the album listener; it is null after unbind.
   */
  private View albumView;

  private View backView;

  public AppraisalCameraBinder(final T target, Finder finder, Object source) {
    target.jCameraView = finder.findRequiredViewAsType(source, R.id.jcv_camera, "field 'jCameraView'", WCameraView.class);
    TrackImageView album = finder.<TrackImageView>findRequiredViewAsType(source, 2131298518, "field 'ivAlbum'", TrackImageView.class);
    target.ivAlbum = album;
    albumView = album;
    album.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    backView = finder.<View>findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    albumView.setOnClickListener(null);
    albumView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
