package com.torbenia.tracker.interfaces;

import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.tracker.model.TrackListExtData;
import com.torbenia.tracker.model.TrackPageData;
import com.torbenia.tracker.model.TrackViewData;

import java.util.List;
import java.util.Map;

/**
 * Records events for upload. "immediately" sends the queue at once instead of waiting for a full
 * batch.
 */
public interface ReportData {

    void addPageExposeEvent(TrackPageData pageData);

    void addViewClickEvent(TrackViewData viewData);

    void addViewExposeEvent(TrackViewData viewData);

    void addListClickEvent(TrackListExtData listExtData);

    void addListExposeEvent(List<TrackListExtData> list);

    void addDialogClickEvent(TrackDialogData dialogData, boolean immediately);

    void addDialogExposeEvent(TrackDialogData dialogData, boolean immediately);

    void addPushClickEvent(String pushData);

    void addPushExposeEvent(String pushData);

    /**
     * An event built by a web or Flutter page, as JSON text.
     */
    void addH5TrackerInfo(String json);

    /**
     * A business event of the given event name.
     */
    void addBusinessTrackInfo(String event, Object object, Map<String, Object> map, boolean immediately);

    void addAppBusinessTracker(Object object, Map<String, Object> map, boolean immediately);

    void addAppExtraInfoTracker(Object object, Map<String, Object> map, boolean immediately);
}
