package com.torbenia.wwdz.ui.live.model;

/**
 * Reply of quitLiveRoom: a routing url to open instead of just closing the room, if any.
 */
public class QuitLiveRoom {
    private String routing;

    public String getRouting() {
        return routing;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }
}
