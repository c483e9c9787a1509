package com.torbenia.tracker.db;

/**
 * One stored event waiting for upload: its event type, its data as JSON text and when it happened.
 */
public class TrackDataDB {

    private long id;
    private String event;
    private String data;
    private long time;

    public TrackDataDB() {
    }

    public TrackDataDB(long id, String event, String data, long time) {
        this.id = id;
        this.event = event;
        this.data = data;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
