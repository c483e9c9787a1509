/*
 * Shows a view as a floating window through WindowManagerFloatWindow, can let the user drag it,
 * and can animate it after release. The constructor sizes, places and attaches the view, then
 * builds a FloatLifecycleReceiver whose callbacks drive show, hide and rotation handling. Touch
 * handling reads and writes the window position only through positioner. The snap and return
 * animations share the single animator field, so a new touch cancels whichever one is running.
 * hide has no effect until show has run once, because the first show is what adds the window.
 */
package com.torbenia.wwdz.floatwindow.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.ScreenUtils;
import com.torbenia.wwdz.floatwindow.FloatWindowManager.FloatWindowParams;
import com.torbenia.wwdz.floatwindow.base.BaseFloatWindow;
import com.torbenia.wwdz.floatwindow.base.FloatPositionCallback;
import com.torbenia.wwdz.floatwindow.base.FloatWindowBase;

public class DraggableFloatWindow extends BaseFloatWindow {
  /**
   * Stays true until the first show; until then hide does nothing, and show adds the window
   * instead of toggling visibility.
   */
  private boolean firstShow = true;
  /**
   * Set only on ACTION_UP: true when the finger travelled more than touchSlop on either axis, and
   * returned by onTouch to consume the event.
   */
  private boolean moved = false;
  private FloatWindowParams params;
  private FloatWindowBase positioner;
  /**
   * Filled as a side effect of every getView call; setupTouchListener calls getView before
   * registering the listener, so it is set before any touch arrives.
   */
  private int touchSlop;
  private boolean visible;
  private float downRawX;
  private float downRawY;
  private float upRawX;
  private float upRawY;
  private int screenWidth;
  private int screenHeight;
  /**
   * Fraction of each screen side treated as a margin where move events are ignored; 0.05 on a 1080
   * wide screen excludes 54 px at each edge.
   */
  private float edgeRatioX = 0.05f;
  private float edgeRatioY = 0.05f;
  private TimeInterpolator interpolator;
  private ValueAnimator animator;
  private FloatLifecycleReceiver lifecycleReceiver;

  public DraggableFloatWindow(FloatWindowParams params) {
    this.params = params;
    // These screen sizes are swapped on rotation in onPositionChanged.
    this.screenWidth = ScreenUtils.getScreenWidth();
    this.screenHeight = ScreenUtils.getScreenHeight();
    positioner = new WindowManagerFloatWindow(this.params.context, this.params.moveType);
    // moveType 0 means a fixed window: no touch listener is set, and setX or setY throw.
    if (this.params.moveType != 0) {
      setupTouchListener();
    }
    positioner.setSize(this.params.width, this.params.height);
    positioner.setGravityPosition(this.params.gravity, this.params.xOffset, this.params.yOffset);
    // 设置视图
    positioner.setView(this.params.view);
    lifecycleReceiver =
        new FloatLifecycleReceiver(
            this.params.filterMode,
            this.params.filterPages,
            new FloatPositionCallback() {
              @Override
              public void onStart() {
                if (!params.showEnabled) {
                  return;
                }
                hide();
              }

              @Override
              public void onEnd() {
                if (!params.showEnabled) {
                  return;
                }
                show();
              }

              @Override
              public void onCancel() {
                if (!params.showEnabled) {
                  return;
                }
                if (params.showOnCancel) {
                  show();
                } else {
                  hide();
                }
                if (params.listener != null) {
                  params.listener.onDragStart();
                }
              }

              @Override
              public void onPositionChanged(int positionY, int direction) {
                // Ratios are taken with the old dimensions before the swap, so the window keeps
                // its relative place: x 540 on a 1080 by 2340 portrait screen gives 0.5, and after
                // turning to 90 the window moves to 1170 of 2340.
                float xRatio = getX() * 1.0f / screenWidth;
                float yRatio = getY() * 1.0f / screenHeight;
                int temp;
                // 0 and 180 are portrait, so width gets the shorter side; any other direction
                // gives width the longer side. Because of max and min, a repeated event with the
                // same direction leaves the sizes unchanged.
                if (direction == 0 || direction == 180) {
                  temp = Math.max(screenWidth, screenHeight);
                  screenWidth = Math.min(screenWidth, screenHeight);
                  screenHeight = temp;
                } else {
                  temp = Math.max(screenWidth, screenHeight);
                  screenHeight = Math.min(screenWidth, screenHeight);
                  screenWidth = temp;
                }
                // Screen sizes are updated before this check, so they stay current even while the
                // window is disabled.
                if (!params.showEnabled) {
                  hide();
                  return;
                }
                // Only a visible, movable window is repositioned, and it is then snapped to the
                // nearest side.
                if (visible && params.moveType != 0) {
                  setX((int) (xRatio * screenWidth));
                  setY((int) (yRatio * screenHeight));
                  animateToEdge(getView());
                }
              }
            });
  }

  private void setupTouchListener() {
    // moveType 1 registers no listener, so the window shows but cannot be dragged; 3 snaps to the
    // nearest side on release, 4 returns to the stored offsets, and other movable values drag with
    // no release animation.
    if (params.moveType == 1) {
      return;
    }
    getView()
        .setOnTouchListener(
            new View.OnTouchListener() {
              float lastRawX, lastRawY, deltaX, deltaY;
              int newX, newY;

              @SuppressLint("ClickableViewAccessibility")
              @Override
              public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                  case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    // Stops a running snap or return so that it does not fight the drag that
                    // starts now.
                    cancelAnimator();
                    if (params.listener != null) {
                      params.listener.onXChanged((int) downRawX, (int) downRawY);
                    }
                    break;
                  case MotionEvent.ACTION_MOVE:
                    // Moves that land inside the edge margin are ignored.
                    if (isOutsideDragZone(event.getRawX(), event.getRawY())) {
                      break;
                    }
                    // The delta since the last applied move is added to the current window
                    // position, so the window follows the finger without jumping to put its corner
                    // under it.
                    deltaX = event.getRawX() - lastRawX;
                    deltaY = event.getRawY() - lastRawY;
                    newX = (int) (positioner.getX() + deltaX);
                    newY = (int) (positioner.getY() + deltaY);
                    positioner.updatePosition(newX, newY);
                    // 拖动回调
                    if (params.listener != null) {
                      params.listener.onMove(newX, newY);
                    }
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    break;
                  case MotionEvent.ACTION_UP:
                    upRawX = event.getRawX();
                    upRawY = event.getRawY();
                    moved =
                        Math.abs(upRawX - downRawX) > touchSlop
                            || Math.abs(upRawY - downRawY) > touchSlop;
                    if (params.listener != null) {
                      params.listener.onGravityChanged((int) upRawX, (int) upRawY);
                    }
                    // 恢复位置
                    switch (params.moveType) {
                      case 3:
                        animateToEdge(v);
                        break;
                      case 4:
                        // The ObjectAnimator has no target; the named int values are read back in
                        // the update listener and applied through positioner, bringing the window
                        // back to params.xOffset and params.yOffset.
                        PropertyValuesHolder x =
                            PropertyValuesHolder.ofInt("x", positioner.getX(), params.xOffset);
                        PropertyValuesHolder y =
                            PropertyValuesHolder.ofInt("y", positioner.getY(), params.yOffset);
                        animator = ObjectAnimator.ofPropertyValuesHolder(x, y);
                        animator.addUpdateListener(
                            new ValueAnimator.AnimatorUpdateListener() {
                              @Override
                              public void onAnimationUpdate(ValueAnimator animation) {
                                int x = (int) animation.getAnimatedValue("x");
                                int y = (int) animation.getAnimatedValue("y");
                                positioner.updatePosition(x, y);
                                if (params.listener != null) {
                                  params.listener.onYChanged(x, y);
                                }
                              }
                            });
                        startAnimator();
                        break;
                    }
                    break;
                }
                // 移动过则消耗事件，view的onClick事件将不会响应
                return moved;
              }
            });
  }

  public View getView() {
    // Refreshes touchSlop on each call, because touch handling reads the field rather than asking
    // ViewConfiguration.
    touchSlop = ViewConfiguration.get(params.context).getScaledTouchSlop();
    return params.view;
  }

  /** 判断是否位于可拖动区域 */
  private boolean isOutsideDragZone(float rawX, float rawY) {
    // Measures distance from the right and bottom edges; since the bounds are symmetric, a point
    // counts as inside only when it is more than the edge ratio away from all four sides. With
    // width 1000, rawX 30 gives 0.97, which is not below 0.95, so the point is outside.
    float xRatio = (screenWidth - rawX) / screenWidth;
    float yRatio = (screenHeight - rawY) / screenHeight;
    if (xRatio > edgeRatioX
        && yRatio > edgeRatioY
        && xRatio < 1 - edgeRatioX
        && yRatio < 1 - edgeRatioY) {
      return false;
    }
    return true;
  }

  private void startAnimator() {
    // A default DecelerateInterpolator is created once and stored into params, so later animations
    // reuse it.
    if (params.interpolator == null) {
      if (interpolator == null) {
        interpolator = new DecelerateInterpolator();
      }
      params.interpolator = interpolator;
    }
    animator.setInterpolator(params.interpolator);
    animator.addListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            ((ValueAnimator) animation).removeAllUpdateListeners();
            animation.removeAllListeners();
            // Clears the field only if no newer animation has replaced it, so a late end callback
            // cannot drop the current animator.
            if (animator == animation) {
              animator = null;
            }
            if (params.listener != null && positioner != null) {
              params.listener.onSizeChanged(positioner.getX(), positioner.getY());
            }
          }
        });
    animator.setDuration(params.duration).start();
    if (params.listener != null && positioner != null) {
      params.listener.onDragMove(positioner.getX(), positioner.getY());
    }
  }

  public int getX() {
    return positioner.getX();
  }

  public int getY() {
    return positioner.getY();
  }

  public void setX(int x) {
    checkDraggable();
    // Writing the offset into params also moves the target that moveType 4 returns to on release.
    this.params.xOffset = x;
    positioner.updateX(x);
  }

  public void setY(int y) {
    checkDraggable();
    this.params.yOffset = y;
    positioner.updateY(y);
  }

  @Override
  public void onDestroy() {
    if (lifecycleReceiver != null) {
      lifecycleReceiver.unregister();
    }
    if (animator != null && animator.isRunning()) {
      animator.cancel();
    }
  }

  @Override
  public void dismiss() {
    positioner.hide();
    visible = false;
    if (params.listener != null) {
      params.listener.onDismiss();
    }
  }

  @Override
  public void hide() {
    if (firstShow || !visible) {
      return;
    }
    getView().setVisibility(View.INVISIBLE);
    visible = false;
    if (params.listener != null) {
      params.listener.onShow();
    }
  }

  @Override
  public void show() {
    // The first call adds the window through positioner.show; later calls only flip the view's
    // visibility, so the window is added once.
    if (firstShow) {
      positioner.show();
      firstShow = false;
      visible = true;
    } else {
      if (visible) {
        return;
      }
      getView().setVisibility(View.VISIBLE);
      visible = true;
    }
    if (params.listener != null) {
      params.listener.onHide();
    }
  }

  private void cancelAnimator() {
    if (animator != null && animator.isRunning()) {
      animator.cancel();
    }
  }

  /** 可拖动才可以setX/setY */
  private void checkDraggable() {
    if (params.moveType == 0) {
      throw new IllegalArgumentException("FloatWindow of this tag is not allowed to move!");
    }
  }

  private void animateToEdge(View view) {
    int x = positioner.getX();
    int newX;
    // Compares the view's centre with the screen's centre. On a 1080 wide screen with a 200 wide
    // view, x 500 gives 1200 > 1080 and goes right to 880 minus the right margin; x 400 gives 1000
    // and goes to the left margin.
    if (x * 2 + view.getWidth() > screenWidth) { // 超过中线，取右边
      newX = screenWidth - view.getWidth() - params.slideRightMargin;
    } else {
      newX = params.slideLeftMargin;
    }
    // Only x is animated; y stays where the drag left it.
    animator = ObjectAnimator.ofInt(x, newX);
    animator.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            int x = (int) animation.getAnimatedValue();
            positioner.updateX(x);
            if (params.listener != null) {
              params.listener.onMove(x, (int) upRawY);
            }
          }
        });
    startAnimator();
  }
}
