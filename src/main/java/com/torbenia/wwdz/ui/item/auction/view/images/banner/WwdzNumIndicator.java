/*
 * Draws a rounded translucent pill with "current/total" text as the banner indicator, taking count
 * and position from the banner config. With one page or none it draws nothing and keeps the size
 * measured by the base class.
 */
package com.torbenia.wwdz.ui.item.auction.view.images.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class WwdzNumIndicator extends BaseIndicator {

  private final int width;
  private final int height;
  private final int radius;

  public WwdzNumIndicator(Context context) {
    this(context, null);
  }

  public WwdzNumIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WwdzNumIndicator(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    mPaint.setTextSize(BannerUtils.dp2px(10));
    mPaint.setTextAlign(Paint.Align.CENTER);

    // Fixed pill size of 30 by 15 dp, whatever the measure spec.
    width = BannerUtils.dp2px(30);
    height = BannerUtils.dp2px(15);

    radius = BannerUtils.dp2px(20);

  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int size = config.getIndicatorSize();
    if (size <= 1) {
      return;
    }

    RectF rect = new RectF(0, 0, width, height);
    mPaint.setColor(Color.parseColor("#70000000"));
    canvas.drawRoundRect(rect, radius, radius, mPaint);
    // Position is zero-based, so position 1 with size 4 gives "2/4".
    String valueStr = config.getCurrentPosition() + 1 + "/" + size;
    mPaint.setColor(Color.WHITE);
    // The text is centred horizontally with its baseline at 70% of the pill height.
    canvas.drawText(valueStr, width / 2, (float) (height * 0.7), mPaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int size = config.getIndicatorSize();
    if (size <= 1) {
      return;
    }

    // Overrides the measured size only when the pill will actually be drawn.
    setMeasuredDimension(width, height);
  }
}
