package com.torbenia.wwdz.ui.live.model.calendar;

/**
 * One event written into the system calendar. start and end are in milliseconds; advanceTime is
 * the reminder lead in minutes (-2 means no reminder); rRule is the recurrence rule, "FREQ=NEVER"
 * for a one-off event.
 */
public class CalendarEventBean {
    private String title;
    private String description;
    private String eventLocation;
    private long start;
    private long end;
    private int advanceTime;
    private String rRule;

    public CalendarEventBean(String title, String description, String eventLocation, long start, long end,
                             int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public int getAdvanceTime() {
        return advanceTime;
    }

    public String getRRule() {
        return rRule;
    }
}
