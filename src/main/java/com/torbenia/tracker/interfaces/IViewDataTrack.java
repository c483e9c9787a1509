package com.torbenia.tracker.interfaces;

import android.view.View;

import com.torbenia.tracker.model.TrackViewData;

/**
 * A view that reports its own exposure: the tracker asks it for its data when it shows.
 */
public interface IViewDataTrack {

    /**
     * @param view     the view being reported
     * @param isForce  true when the report is asked for by a visibility change
     * @return the data to report, or null to report nothing
     */
    TrackViewData makeTrackData(View view, boolean isForce);

    /**
     * True lets the view be reported even when another view covers it.
     */
    default boolean ignoreCover() {
        return false;
    }

    /**
     * True asks for the time the view stayed visible to be reported with it. Every view in the
     * app answers false, and the tracker keeps no stay time.
     */
    default boolean needStayTime() {
        return false;
    }
}
