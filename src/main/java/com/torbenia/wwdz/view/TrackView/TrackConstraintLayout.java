/*
 * A ConstraintLayout that forwards visibility, attach, detach and size changes to the tracker's
 * view manager and gives the tracker the data set on it. Every callback calls bindView(this) and
 * notifies the result before the ConstraintLayout handling runs. makeTrackData ties the stored
 * data to the view passed in and returns it, so callers set the data with setTrackViewData before
 * the tracker needs it.
 */
package com.torbenia.wwdz.view.TrackView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;

public class TrackConstraintLayout extends ConstraintLayout implements IViewDataTrack {
    /**
     * Tracking data; stays null until set, and makeTrackData then returns null.
     */
    private TrackViewData trackViewData;

    @Override
    public boolean ignoreCover() {
        // Fixed at false, whatever is passed to setIgnoreCover.
        return false;
    }

    public TrackConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        TrackApi.get().getViewManager().bindView(this).onVisibilityChanged(this, visibility);
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        // The tracker is notified before super, so it runs ahead of the layout's own attach work.
        TrackApi.get().getViewManager().bindView(this).onAttachedToWindow(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        TrackApi.get().getViewManager().bindView(this).onDetachedFromWindow(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        TrackApi.get().getViewManager().bindView(this).onSizeChanged(this);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public TrackViewData makeTrackData(View view, boolean isForce) {
        // Binding happens only when data exists; the same object is returned, not a copy made
        // here.
        if (trackViewData != null) {
            trackViewData.toBind(view);
        }
        return trackViewData;
    }

    @Override
    public boolean needStayTime() {
        return false;
    }

    public TrackViewData getTrackViewData() {
        return trackViewData;
    }

    public void setTrackViewData(TrackViewData trackViewData) {
        this.trackViewData = trackViewData;
    }

    // Accepted but ignored: this layout never ignores cover.
    public void setIgnoreCover(boolean ignoreCover) {
    }
}
