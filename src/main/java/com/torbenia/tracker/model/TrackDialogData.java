package com.torbenia.tracker.model;

import android.view.View;

/**
 * The data of a dialog's exposure report, and of the clicks on the buttons it names.
 */
public class TrackDialogData extends TrackBaseData {

    @Override
    public TrackDialogData bindButtonName(int viewId, String name) {
        super.bindButtonName(viewId, name);
        return this;
    }

    @Override
    public TrackDialogData toBind(View root) {
        super.toBind(root);
        return this;
    }

    public TrackDialogData cloneData() {
        TrackDialogData data = new TrackDialogData();
        copyTo(data);
        return data;
    }
}
