/*
 * A FrameLayout that feeds its lifecycle events to the tracker and serves as a source of tracking
 * data. Each lifecycle override binds this view through the view manager from TrackApi and
 * notifies it before FrameLayout's own handling. The tracker asks ignoreCover, which returns a
 * flag the caller may set, and makeTrackData, which attaches the stored data to the given view and
 * returns it.
 */
package com.torbenia.wwdz.view.TrackView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;

public class TrackFrameLayout extends FrameLayout implements IViewDataTrack {

    /**
     * Set with setTrackViewData; null means makeTrackData returns null.
     */
    private TrackViewData trackViewData;

    /**
     * Starts false; only setIgnoreCover changes it, and ignoreCover returns it unchanged.
     */
    private boolean coverIgnored = false;

    /**
     * Code-only constructor; the other two are used when the layout is inflated with attributes.
     */
    public TrackFrameLayout(Context context) {
        super(context);
    }

    public TrackFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // Tracker first, then super; the same order holds in all four lifecycle overrides.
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
        TrackApi.get().getViewManager().bindView(this).onSizeChanged(this);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public TrackViewData makeTrackData(View view, boolean isForce) {
        // If no data has been set, nothing is bound and null is returned; isForce has no effect.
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
