package com.torbenia.wwdz.ui.shop.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

/**
 * Binds 4 view fields of CustomCaptureActivity.
 * Created by CustomCaptureActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class CustomCaptureActivityUnbinder<T extends CustomCaptureActivity> implements Unbinder {
  protected T target;

  public CustomCaptureActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.previewView = finder.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.llSourceCode = finder.findRequiredViewAsType(source, R.id.ll_source_code, "field 'llSourceCode'", LinearLayout.class);
    target.etSourceCode = finder.findRequiredViewAsType(source, R.id.et_source_code, "field 'etSourceCode'", EditText.class);
    target.tvSourceCodeHandOver = finder.findRequiredViewAsType(source, R.id.tv_source_code_hand_over, "field 'tvSourceCodeHandOver'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.previewView = null;
    target.llSourceCode = null;
    target.etSourceCode = null;
    target.tvSourceCodeHandOver = null;
    this.target = null;
  }
}
