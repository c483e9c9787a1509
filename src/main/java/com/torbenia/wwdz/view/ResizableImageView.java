/*
 * An animation view that, when fit mode is on and a drawable is set, takes the full offered width
 * and a height that keeps the drawable's aspect ratio, capped at 200dp; otherwise it measures like
 * its parent class.
 */
package com.torbenia.wwdz.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public class ResizableImageView extends LottieAnimationView {

  private int maxHeight;
  private boolean openDefaultFit = true;

  public ResizableImageView(Context context) {
    super(context);
    initView(context);
  }

  public ResizableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  /**
   * Rounds to the nearest pixel: at density 3, 200dp gives 200*3+0.5 = 600.5, truncated to 600.
   */
  private int dpToPx(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  private void initView(Context context) {
    //最高高度，默认200dp
    maxHeight = dpToPx(context, 200);
    setScaleType(ImageView.ScaleType.CENTER_CROP);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Drawable d = getDrawable();
    if (d != null && openDefaultFit) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      //高度根据使得图片的宽度充满屏幕计算而得
      int height = (int) Math
          .ceil(width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
      // Example: width 1080 with a 400x300 drawable gives ceil(1080*300/400) = 810, cut to 600 at
      // density 3; the height spec is never consulted on this path.
      if (height > maxHeight) {
        height = maxHeight;
      }
      setMeasuredDimension(width, height);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  /**
   * 是否开启自适应模式
   */
  public void setOpenDefaultFit(boolean open) {
    this.openDefaultFit = open;
  }

}
