/*
 * Bubble view that reports its lifecycle to the tracking library and supplies its own tracking
 * data. Each attach, detach, size change and visibility change binds this view to the tracker's
 * view manager and forwards the event before the inherited handling runs. makeTrackData reuses one
 * lazily created TrackViewData and refreshes its element and label on each call.
 */
package com.torbenia.wwdz.ui.live.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.interfaces.IViewDataTrack;
import com.torbenia.tracker.model.TrackViewData;

public class SignBubbleLayout extends BubbleLayout implements IViewDataTrack {

    private TrackViewData trackData;

    public SignBubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public TrackViewData makeTrackData(View view, boolean bVisibleChange) {
        // Created on the first request and reused afterwards; neither argument is consulted.
        if (trackData == null) {
            trackData = new TrackViewData();
        }
        // The canonical class name of the runtime class, so a subclass reports its own name.
        trackData.setElement(this.getClass().getCanonicalName());
        trackData.setButtonName("累计鉴定xxxx次，真人实时一对一，立即免费鉴宝");
        return trackData;
    }

    @Override
    public boolean needStayTime() {
        return false;
    }

    @Override
    public boolean ignoreCover() {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        TrackApi
                .get()
                .getViewManager()
                .bindView(this)
                .onAttachedToWindow(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        TrackApi
                .get()
                .getViewManager()
                .bindView(this)
                .onDetachedFromWindow(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // This also runs when BubbleLayout's setters call onSizeChanged directly, so the tracker
        // hears about direction, placement and offset changes even when the size stays the same.
        TrackApi
                .get()
                .getViewManager()
                .bindView(this)
                .onSizeChanged(this);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        TrackApi
                .get()
                .getViewManager()
                .bindView(this)
                .onVisibilityChanged(this, visibility);
        super.onVisibilityChanged(changedView, visibility);
    }
}
