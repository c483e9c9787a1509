package com.torbenia.tracker.model;

import android.view.View;

/**
 * The data of a view's click or exposure report.
 */
public class TrackViewData extends TrackBaseData {

    @Override
    public TrackViewData bindButtonName(int viewId, String name) {
        super.bindButtonName(viewId, name);
        return this;
    }

    @Override
    public TrackViewData toBind(View root) {
        super.toBind(root);
        return this;
    }

    public TrackViewData cloneData() {
        TrackViewData data = new TrackViewData();
        copyTo(data);
        return data;
    }
}
