/*
 * Draws a divider between RecyclerView items and reserves room for it. The drawable comes from the
 * theme's listDivider attribute or from setDrawable. Orientation 1 draws a line along the bottom
 * of each child, while 0 draws one along its right edge. getItemOffsets reserves the divider's
 * intrinsic size after every item except the last. With no drawable, neither drawing nor spacing
 * happens.
 */
package com.torbenia.wwdz.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * The single theme attribute read in the constructor.
	 */
	private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

	/**
	 * Null when the theme lacks listDivider and setDrawable was never called; onDraw and
	 * getItemOffsets both check for that case.
	 */
	private Drawable divider;

	// 0 = horizontal, 1 = vertical
	private int orientation;

	/**
	 * Reused for every child to avoid allocating per draw.
	 */
	private final Rect bounds = new Rect();

	public CustomDividerItemDecoration(Context context, int orientation) {
		final TypedArray a = context.obtainStyledAttributes(ATTRS);
		divider = a.getDrawable(0);
		if (divider == null) {
			Log.w("DividerItem",
					"@android:attr/listDivider was not set in the theme used for this "
							+ "DividerItemDecoration. Please set that attribute all call setDrawable()");
		}
		// The TypedArray must be recycled after the drawable has been read.
		a.recycle();
		setOrientation(orientation);
	}

	public void setOrientation(int orientation) {
		// Only 0 and 1 are accepted; anything else throws before the field changes.
		if (orientation != 0 && orientation != 1) {
			throw new IllegalArgumentException(
					"Invalid orientation. It should"
							+ " be either HORIZONTAL or VERTICAL");
		}
		this.orientation = orientation;
	}

	public void setDrawable(@NonNull Drawable drawable) {
		// The explicit check enforces the annotation at run time.
		if (drawable == null) {
			throw new IllegalArgumentException(
					"Drawable cannot " + "be null.");
		}
		divider = drawable;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (parent.getLayoutManager() == null || divider == null) {
			return;
		}
		if (orientation == 1) {
			drawVertical(c, parent);
		} else {
			drawHorizontal(c, parent);
		}
	}

	private void drawVertical(Canvas canvas, RecyclerView parent) {
		canvas.save();
		final int left;
		final int right;
		// With clipToPadding on, dividers span only the padded area and the canvas is clipped to
		// it; otherwise they span the full width.
		if (parent.getClipToPadding()) {
			left = parent.getPaddingLeft();
			right = parent.getWidth() - parent.getPaddingRight();
			canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() -
					parent.getPaddingBottom());
		} else {
			left = 0;
			right = parent.getWidth();
		}

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			parent.getDecoratedBoundsWithMargins(child, bounds);
			// Adding translationY keeps dividers attached to items while they animate. The divider
			// is drawn in the last intrinsicHeight pixels of the decorated bounds: bottom 200 and
			// height 2 give 198 to 200.
			final int bottom = bounds.bottom + Math.round(child.getTranslationY());
			final int top = bottom - divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(canvas);
		}
		canvas.restore();
	}

	private void drawHorizontal(Canvas canvas, RecyclerView parent) {
		canvas.save();
		final int top;
		final int bottom;
		if (parent.getClipToPadding()) {
			top = parent.getPaddingTop();
			bottom = parent.getHeight() - parent.getPaddingBottom();
			canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
		} else {
			top = 0;
			bottom = parent.getHeight();
		}

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			// The layout manager is non-null here because onDraw checks it before calling this.
			parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
			// As in drawVertical, translationX moves the divider with an animating item, and it
			// fills the last intrinsicWidth pixels.
			final int right = bounds.right + Math.round(child.getTranslationX());
			final int left = right - divider.getIntrinsicWidth();
			divider.setBounds(left, top, right, bottom);
			divider.draw(canvas);
		}
		canvas.restore();
	}

	/**
	 *
	 * @param outRect Rect after which decorations should be applied
	 * @param view Item view
	 * @param parent RecyclerView
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (divider == null) {
			outRect.set(0, 0, 0, 0);
			return;
		}
		int position = parent.getChildAdapterPosition(view);

		if (orientation == 1) {
			// The last adapter position gets no space: with 10 items, position 9 gets an empty
			// rect.
			if (position == state.getItemCount() - 1) {
				outRect.setEmpty();
			} else {
				// Space goes below the item, matching where drawVertical paints the divider.
				outRect.set(0, 0, 0, divider.getIntrinsicHeight());
			}
		} else {
			if (position == state.getItemCount() - 1) {
				outRect.setEmpty();
			} else {
				// Space goes to the right of the item, matching where drawHorizontal paints the
				// divider.
				outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
			}
		}
	}
}
