package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;

/**
 * One batch push to fans: its type, when it was sent (seconds) and how many fans it reached.
 */
public class BatchSendRecordModel implements Serializable {
    private int type;
    private long created;
    private int arrivals;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getArrivals() {
        return arrivals;
    }
}
