/*
 * Holds two PreLoadLiveRoom references, previous and next, each with a getter and setter. Either
 * may be null when unset, so check before use.
 */
package com.torbenia.wwdz.ui.live.model;

public class PreLoadInfo {
    private PreLoadLiveRoom previousLiveRoom;
    private PreLoadLiveRoom nextLiveRoom;

    public PreLoadLiveRoom getNextLiveRoom() {
        return nextLiveRoom;
    }

    public PreLoadLiveRoom getPreviousLiveRoom() {
        return previousLiveRoom;
    }

    public void setNextLiveRoom(PreLoadLiveRoom nextLiveRoom) {
        this.nextLiveRoom = nextLiveRoom;
    }

    public void setPreviousLiveRoom(PreLoadLiveRoom previousLiveRoom) {
        this.previousLiveRoom = previousLiveRoom;
    }
}
