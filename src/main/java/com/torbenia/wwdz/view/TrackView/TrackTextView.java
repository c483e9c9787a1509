/*
 * An AppCompatTextView that reports its lifecycle to the tracker and returns the tracking data set
 * on it. Visibility, attach, detach and size changes each bind this view through the view manager
 * from TrackApi and notify it before the text view's own handling. makeTrackData attaches the
 * stored data to the given view and returns it; ignoreCover and needStayTime are fixed at false.
 */
package com.torbenia.wwdz.view.TrackView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;

public class TrackTextView extends AppCompatTextView implements IViewDataTrack {
    /**
     * Data for the tracker; null until setTrackViewData is called.
     */
    private TrackViewData trackViewData;

    @Override
    public boolean ignoreCover() {
        return false;
    }

    /**
     * Only the attribute constructors exist, so the view is built from a layout or with an
     * AttributeSet.
     */
    public TrackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // The tracker is told before super runs, in all four lifecycle overrides alike.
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
        // With no data, binding is skipped and null is returned; isForce has no effect.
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
