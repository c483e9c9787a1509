/*
 * Mutable record describing a task by URL, name, timestamp, priority and type. Three constructors
 * take nothing, a URL, or a URL with a timestamp. The timestamp has no setter, so it is fixed at
 * construction and otherwise stays 0. Unset strings stay null and unset numbers stay 0.
 */
package com.torbenia.wwdz.uikit.data.record;

public class TaskRecord {
    private String url;
    private String name;
    private long timestamp;
    private int priority;
    private int type;

    public TaskRecord() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TaskRecord(String url) {
        this.url = url;
    }

    public TaskRecord(String url, long timestamp) {
        this.url = url;
        this.timestamp = timestamp;
    }
}
