/*
 * A FrameLayout base class that hosts short-lived animated child views and tracks their
 * AnimatorSets so they can be cancelled together. Attaching calls ensureInitialized to create the
 * animator list and the evaluator cache; detaching calls clearAll, which removes every child,
 * cancels every tracked set and clears the cache. Subclasses read width and height, kept current
 * by onMeasure and onSizeChanged, and bitmapWidth and bitmapHeight, filled by loadBitmapSize, to
 * place each view. ViewRemoveListener registers its set on construction and removes the view and
 * the set when the animation ends, while PointUpdateListener moves a view along PointF values and
 * fades it out.
 */
package com.torbenia.wwdz.ui.live.view.likeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.ui.live.view.likeview.evaluator.EvaluatorCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 描述：动画布局父类
 */

public abstract class AnimationLayout extends FrameLayout {
	protected int width, height;
	protected List<AnimatorSet> animators;
	protected final Random random = new Random();
	protected EvaluatorCache helper;

	protected float bitmapWidth, bitmapHeight;

	public AnimationLayout(@NonNull Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);
	}


	//移除所有view
	public void clearAll() {
		removeAllViews();
		if (animators != null) {
			for (AnimatorSet animator : animators) {
				// The listeners are cleared first so the end callback fired by cancel cannot reach
				// ViewRemoveListener, which would remove from animators while this loop is
				// iterating over it.
				animator.getListeners().clear();
				animator.cancel();
			}
			animators.clear();
		}

		if (helper != null) {
			helper.clear();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ensureInitialized();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		clearAll();
	}

	public void loadBitmapSize(@DrawableRes int drawRes) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		//设置该参数为true，加载器不会真正的为位图分配内存，只是查询位图的边框
		options.inJustDecodeBounds = true;
		// In bounds-only mode no bitmap is returned; only outWidth and outHeight are filled.
		BitmapFactory.decodeResource(getContext().getResources(), drawRes, options);

		// These are shared fields overwritten on every call, so a caller must read them before
		// loading another resource.
		bitmapWidth = options.outWidth;
		bitmapHeight = options.outHeight;
	}

	protected class ViewRemoveListener extends AnimatorListenerAdapter {
		private View view;
		private final AnimatorSet animatorSet;

		/**
		 * animators must already exist, which ensureInitialized arranges on attach; otherwise the
		 * add fails.
		 */
		protected ViewRemoveListener(View view, AnimatorSet animatorSet) {
			this.view = view;
			this.animatorSet = animatorSet;
			animators.add(animatorSet);
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			removeView(view);
			animators.remove(animatorSet);
			// Dropping the reference keeps a finished set from holding the removed view.
			view = null;
		}
	}

	protected static class PointUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		private final View view;

		protected PointUpdateListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			PointF point = (PointF) animation.getAnimatedValue();
			view.setX(point.x);
			view.setY(point.y);
			// Alpha falls linearly with progress, so at fraction 0.25 the view is at alpha 0.75
			// and at the end it is fully transparent.
			view.setAlpha(1 - animation.getAnimatedFraction());
		}
	}

	/**
	 * Safe to call repeatedly, and clearAll only empties these objects, so a re-attached layout
	 * reuses them.
	 */
	protected void ensureInitialized() {
		if (animators == null) {
			animators = new ArrayList<>();
		}

		if (helper == null) {
			helper = new EvaluatorCache();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.width = getMeasuredWidth();
		this.height = getMeasuredHeight();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = getMeasuredWidth();
		this.height = getMeasuredHeight();
	}

}
