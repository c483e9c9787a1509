package com.torbenia.tracker.interfaces;

import android.view.View;

import com.torbenia.tracker.model.TrackDialogData;

/**
 * A dialog that reports its exposure and the clicks on its buttons.
 */
public interface IDialogDataTrack {

    /**
     * The page (activity or fragment) the dialog shows over.
     */
    void bindTargetPage(Object targetPage);

    /**
     * @param view    the dialog's content view
     * @param isClick true when asked for a click report
     * @return the data to report, or null to report nothing
     */
    TrackDialogData makeTrackData(View view, boolean isClick);

    /**
     * @return true when the dialog's exposure and clicks are reported at once instead of queued
     */
    boolean isSync();
}
