/*
 * A RadioButton that reports its lifecycle to the tracker and supplies tracking data stored on it.
 * On each of visibility, attach, detach and size change it binds itself through the view manager
 * from TrackApi and notifies it, then defers to RadioButton. makeTrackData binds the stored data
 * to the given view and returns it, or returns null when none is set.
 */
package com.torbenia.wwdz.view.TrackView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;

public class TrackRadioButton extends RadioButton implements IViewDataTrack {
    /**
     * Data for the tracker; null until setTrackViewData is called.
     */
    private TrackViewData trackViewData;

    @Override
    public boolean ignoreCover() {
        // Always false; there is no setter for it here.
        return false;
    }

    public TrackRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // The tracker is notified first, then RadioButton runs its own visibility handling.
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
        // The detach is reported before super, while the view is still attached.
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
        // With no data, null is returned without binding.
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
