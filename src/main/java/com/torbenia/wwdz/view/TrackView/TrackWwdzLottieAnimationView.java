/*
 * A WwdzLottieAnimationView that reports its lifecycle to the tracker and supplies tracking data.
 * Each of the four lifecycle overrides binds this view through the view manager from TrackApi and
 * notifies it before the parent class runs its own handling. ignoreCover returns a caller-set
 * flag, and makeTrackData attaches the stored data to the view passed in and returns it.
 */
package com.torbenia.wwdz.view.TrackView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class TrackWwdzLottieAnimationView extends WwdzLottieAnimationView implements IViewDataTrack {
    /**
     * Data the tracker reads; null until set.
     */
    private TrackViewData trackViewData;
    /**
     * Starts false; only setIgnoreCover changes it.
     */
    private boolean coverIgnored = false;

    public TrackWwdzLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackWwdzLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // The tracker is notified before WwdzLottieAnimationView's own attach work.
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
        // Binding is skipped when no data exists, and null is returned.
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
