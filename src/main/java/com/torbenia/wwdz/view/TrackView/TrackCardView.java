/*
 * A CardView that reports its lifecycle to the tracker and hands the tracker the data stored on
 * it. Each of the four lifecycle overrides gets the view manager from TrackApi, binds this view,
 * passes the event to what bindView returns, and only then lets CardView do its own work. The
 * tracker reads the data back through makeTrackData, which first attaches it to the view it is
 * given.
 */
package com.torbenia.wwdz.view.TrackView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;

public class TrackCardView extends CardView implements IViewDataTrack {

    /**
     * Data for the tracker; null until setTrackViewData is called, and it may be replaced at any
     * time.
     */
    private TrackViewData trackViewData;

    @Override
    public boolean ignoreCover() {
        // Always false; this card has no setter to change it.
        return false;
    }

    public TrackCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // The tracker is told before super runs, so it sees the new visibility ahead of CardView's
        // own handling.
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
        // With no data set, binding is skipped and null is returned; isForce is not read.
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
