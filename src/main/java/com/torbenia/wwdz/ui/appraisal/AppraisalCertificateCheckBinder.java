/*
 * Binds the certificate-check activity's scan-animation image, content image and album image onto
 * the target. Clicks on the album and back views go to target.onViewClick through debouncing
 * listeners. unbind removes those two listeners and nulls the binder's own references, so it
 * belongs after the constructor and is meant to run once.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.TrackView.TrackImageView;

public class AppraisalCertificateCheckBinder<T extends AppraisalCertificateCheckActivity> implements Unbinder {
  private View albumView;

  private View backView;

  public AppraisalCertificateCheckBinder(final T target, Finder finder, Object source) {
    target.ivScanAnimal = finder.<ImageView>findRequiredViewAsType(source, 2131298517, "field 'ivScanAnimal'", ImageView.class);
    target.ivContent = finder.<ImageView>findRequiredViewAsType(source, 2131297982, "field 'ivContent'", ImageView.class);
    // The album view is stored on the target and also kept by the binder, so unbind reaches it
    // even if the target's field is later reassigned.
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
