/*
 * A LinearLayout that passes its visibility, attach, detach and size events to the tracker and
 * holds the data the tracker reads. Each event binds this view through the view manager from
 * TrackApi and is reported before LinearLayout's own handling. makeTrackData attaches the stored
 * data to the given view and returns it; ignoreCover and needStayTime both return false.
 */
package com.torbenia.wwdz.view.TrackView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;

public class TrackLinearLayout extends LinearLayout implements IViewDataTrack {
    /**
     * Set through setTrackViewData; makeTrackData returns null while it is unset.
     */
    private TrackViewData trackViewData;

    /**
     * Only the attribute constructors exist, so this layout is created by inflation or with an
     * explicit AttributeSet.
     */
    public TrackLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean ignoreCover() {
        return false;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // The tracker sees the new visibility before super handles it.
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
        // Binding is skipped when no data is set; isForce is ignored.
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
