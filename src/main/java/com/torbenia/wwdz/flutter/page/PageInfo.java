/*
 * Holds an activity together with its page url, route name and title. getPageUrl and getPageTitle
 * return an empty string in place of null, while getActivity and getRouteName return the stored
 * value as it is, which may be null.
 */
package com.torbenia.wwdz.flutter.page;

import android.app.Activity;

public class PageInfo {
    private Activity activity;
    private String pageUrl;
    private String routeName;
    private String pageTitle;

    public Activity getActivity() {
        return this.activity;
    }

    public String getPageUrl() {
        return this.pageUrl == null ? "" : this.pageUrl;
    }

    public String getRouteName() {
        return this.routeName;
    }

    public String getPageTitle() {
        return this.pageTitle == null ? "" : this.pageTitle;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
