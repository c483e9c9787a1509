package com.torbenia.tracker.interfaces;

/**
 * A page that shows a web page: its address is reported as the page url.
 */
public interface IPageUrlDataTrack {

    String h5Url();
}
