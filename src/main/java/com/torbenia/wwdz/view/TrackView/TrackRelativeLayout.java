/*
 * A RelativeLayout that forwards its lifecycle events to the tracker and acts as a source of
 * tracking data. Each override binds this view through the view manager from TrackApi and notifies
 * it before RelativeLayout's own handling. ignoreCover returns a flag the caller can set with
 * setIgnoreCover, and makeTrackData attaches the stored data to the view it is given before
 * returning it.
 */
package com.torbenia.wwdz.view.TrackView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;

public class TrackRelativeLayout extends RelativeLayout implements IViewDataTrack {
    /**
     * Tracking data; null until set, and makeTrackData then returns null.
     */
    private TrackViewData trackViewData;

    /**
     * Defaults to false; ignoreCover returns it as set by setIgnoreCover.
     */
    private boolean coverIgnored = false;

    public TrackRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean ignoreCover() {
        return coverIgnored;
    }

    public void setIgnoreCover(boolean ignoreCover) {
        this.coverIgnored = ignoreCover;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Tracker first, then super, so the tracker sees the change before the layout does.
        TrackApi.get().getViewManager().bindView(this).onVisibilityChanged(this, visibility);
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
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
        // Only this view goes to the tracker; the sizes go to super alone.
        TrackApi.get().getViewManager().bindView(this).onSizeChanged(this);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public TrackViewData makeTrackData(View view, boolean isForce) {
        // When no data is set, nothing is bound; isForce is not read.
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
}
