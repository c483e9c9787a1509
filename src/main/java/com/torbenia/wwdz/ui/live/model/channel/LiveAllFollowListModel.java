/*
 * Wraps the focusRoom list of followed-room entries; nothing initializes the list, so getFocusRoom
 * returns null until setFocusRoom is called.
 */
package com.torbenia.wwdz.ui.live.model.channel;

import java.io.Serializable;
import java.util.List;

public class LiveAllFollowListModel implements Serializable {
    private List<LiveAllFollowModel> focusRoom;

    public List<LiveAllFollowModel> getFocusRoom() {
        return focusRoom;
    }

    public void setFocusRoom(List<LiveAllFollowModel> focusRoom) {
        this.focusRoom = focusRoom;
    }
}
