/*
 * Holds the room, chat-group, user and fan-level identifiers of a text chat message, all as plain
 * strings. Lombok's @Getter and @Setter would generate the same accessors, but Lombok skips any
 * method that is already declared. So the class exposes exactly one getter and one setter per
 * field, whether or not Lombok runs.
 */
package com.torbenia.wwdz.ui.live.userroom.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class IMTextMessageModel {
    private String roomId;
    /**
     * 聊天室ID
     */
    private String groupId;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 粉丝等级
     */
    private String fansLevel;

    // Written out as well, so the accessors exist also where Lombok does not run.
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(String fansLevel) {
        this.fansLevel = fansLevel;
    }
}
