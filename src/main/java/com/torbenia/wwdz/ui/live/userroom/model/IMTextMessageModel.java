package com.torbenia.wwdz.ui.live.userroom.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok generates a getter and a setter for every field below.
 */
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
}
