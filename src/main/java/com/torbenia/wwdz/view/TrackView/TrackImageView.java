/*
 * An AppCompatImageView that reports its lifecycle to the tracker and returns tracking data on
 * request. Visibility, attach, detach and size changes each call bindView(this) on the view
 * manager from TrackApi and notify it before the image view's own handling. A settable flag
 * answers ignoreCover, and makeTrackData binds the stored data to the view passed in and returns
 * it.
 */
package com.torbenia.wwdz.view.TrackView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;

public class TrackImageView extends AppCompatImageView implements IViewDataTrack {
    /**
     * Data the tracker gets from makeTrackData; null until set.
     */
    private TrackViewData trackViewData;
    /**
     * False by default; only setIgnoreCover changes it.
     */
    private boolean coverIgnored = false;

    public TrackImageView(Context context) {
        super(context);
    }

    public TrackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        TrackApi.get().getViewManager().bindView(this).onVisibilityChanged(this, visibility);
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        // The tracker hears of the attach before AppCompatImageView runs its own attach work.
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
        // Only this view is passed on; the new and old sizes are not sent to the tracker.
        TrackApi.get().getViewManager().bindView(this).onSizeChanged(this);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public TrackViewData makeTrackData(View view, boolean isForce) {
        // With no data, binding is skipped and null is returned.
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
