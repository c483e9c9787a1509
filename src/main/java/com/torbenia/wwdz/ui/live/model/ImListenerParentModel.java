/*
 * Groups IM listener messages under one room id. It has no setters or constructor arguments, so
 * its fields can be filled only by reflection; otherwise both getters return null.
 */
package com.torbenia.wwdz.ui.live.model;

import java.util.List;

public class ImListenerParentModel {

    private String roomId;
    private List<ImListenerModel> msgList;

    public List<ImListenerModel> getMsgList() {
        return msgList;
    }

    public String getRoomId() {
        return roomId;
    }
}
