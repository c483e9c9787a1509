package com.torbenia.tracker.model;

/**
 * The kinds of events the tracker records, with the code each is sent under.
 */
public enum EventType {
    PAGE_EXPOSE("page_expose"),
    VIEW_CLICK("view_click"),
    VIEW_EXPOSE("view_expose"),
    LIST_CLICK("list_click"),
    LIST_EXPOSE("list_expose"),
    DIALOG_CLICK("dialog_click"),
    DIALOG_EXPOSE("dialog_expose"),
    PUSH_CLICK("push_click"),
    PUSH_EXPOSE("push_expose"),
    H5_TRACKER("h5_tracker"),
    APP_BUSINESS("app_business"),
    APP_EXTRAINFO("app_extrainfo");

    private final String event;

    EventType(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
