package com.torbenia.tracker.interfaces;

import java.util.Map;

/**
 * A page (activity or fragment) that names itself and adds its own data to its exposure report.
 */
public interface IPageDataTrack {

    String getPageTitle();

    Map<String, Object> getTrackDataMap();
}
