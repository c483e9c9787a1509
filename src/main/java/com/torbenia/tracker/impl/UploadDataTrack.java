package com.torbenia.tracker.impl;

import com.torbenia.tracker.TrackApi;
import com.torbenia.tracker.db.TrackDataDB;

import java.util.List;

/**
 * Sends a batch of stored events. The app's subclass sends them through its network layer and
 * calls onSuccess or onFail with the batch when the request ends.
 */
public abstract class UploadDataTrack {

    /**
     * @param dbData the batch; the subclass may change the list
     */
    public abstract void onUploadData(List<TrackDataDB> dbData);

    /**
     * The batch was sent: the tracker goes on with the events queued meanwhile.
     */
    public void onSuccess() {
        TrackApi.get().onUploadFinished(true, null);
    }

    /**
     * The batch was not sent: its events are kept for the next upload.
     */
    public void onFail(List<TrackDataDB> dbData) {
        TrackApi.get().onUploadFinished(false, dbData);
    }
}
