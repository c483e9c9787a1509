/*
 * A RecyclerView subclass used as an image strip. Both constructors funnel into the three-argument
 * one.
 */
package com.torbenia.wwdz.ui.b2b.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.util.ViewUtil;

public class Max3ImagesView extends RecyclerView {

    public Max3ImagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Max3ImagesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final int singleWidthVideo = ViewUtil.dpToPx(240f);
        final int singleWidthD = ViewUtil.dpToPx(160f);
        setup();
    }

    private void setup() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false skips RecyclerView's own touch handling, so a drag does not scroll it
        // and the event goes back up unhandled.
        return false;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {

    }

    public interface OnImageItemClickListener {
    }
}
