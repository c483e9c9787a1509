/*
 * Combines the three parts of the intimacy panel: intimacy status, rights section and task
 * section. Each setter returns this for chaining, and each getter returns exactly what was set, so
 * any part not set reads as null and callers must check each one before drawing it.
 */
package com.torbenia.wwdz.ui.live.fans.model;

import java.io.Serializable;

public class LiveMyIntimateModel implements Serializable {
    private FansIntimacyStatus fansIntimacyStatus;
    private LiveFansRightsStatus fansRightsStatus;
    private LiveFansTaskStatus fansTaskStatus;

    public FansIntimacyStatus getFansIntimacyStatus() {
        return this.fansIntimacyStatus;
    }

    public LiveFansRightsStatus getFansRightsStatus() {
        return this.fansRightsStatus;
    }

    public LiveFansTaskStatus getFansTaskStatus() {
        return this.fansTaskStatus;
    }

    /**
     * Replaces only the intimacy part; the rights and task parts keep whatever was set before.
     */
    public LiveMyIntimateModel setFansIntimacyStatus(FansIntimacyStatus fansIntimacyStatus) {
        this.fansIntimacyStatus = fansIntimacyStatus;
        return this;
    }

    public LiveMyIntimateModel setFansRightsStatus(LiveFansRightsStatus liveFansRightsStatus) {
        this.fansRightsStatus = liveFansRightsStatus;
        return this;
    }

    public LiveMyIntimateModel setFansTaskStatus(LiveFansTaskStatus liveFansTaskStatus) {
        this.fansTaskStatus = liveFansTaskStatus;
        return this;
    }
}
