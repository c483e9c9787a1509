/*
 * Plain holder for a live-room message body: an image, a room id and a title, all strings with no
 * defaults, so each getter returns null when its field was never set.
 */
package com.torbenia.wwdz.ui.im.cusmsg.bean;

import java.io.Serializable;

public class LiveBody implements Serializable {
    private String image;
    private String roomId;
    private String title;

    public String getImage() {
        return image;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
