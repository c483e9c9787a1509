package com.torbenia.wwdz.ui.spanimage;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * use a {@link ProxyDrawable} in {@link android.text.SpannableString} with {@link android.text.style.ImageSpan}, load real drawable in background and update
 */
public class ProxyDrawable extends BitmapDrawable {

  /**
   * real drawable
   */
  protected Drawable delegate;

  public ProxyDrawable() {
    super();
  }

  @Override
  public void draw(Canvas canvas) {
    // Until a delegate is set, nothing is drawn, so the span shows only as empty space of the
    // proxy's bounds.
    if (delegate != null) {
      delegate.draw(canvas);
    }
  }
}
