package com.torbenia.tracker.listener;

import com.torbenia.tracker.model.TrackPageData;

/**
 * Told when the page registered under a name shows or hides.
 */
public interface IPageListener {

    void onPageShow(TrackPageData pageData);

    void onPageHide(TrackPageData pageData);
}
