/*
 * Holds the data pushed when a user enters a live room: a tag description and an entry-tip
 * description, plus four flags that decide separately, for the viewer side and the anchor side,
 * whether the tag and the source description are shown.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

/**
 * 用户进入直播间后推送的消息
 */
public class UserIntoRoomEx {

    /**
     * 用户标签描述
     */
    private String userTagDesc;

    /**
     * 用户进入直播间tips描述
     */
    private String intoTypeDesc;

    /**
     * 用户端是否展示标签
     */
    private boolean userViewTag;

    /**
     * 用户端是否展示来源描述
     */
    private boolean userViewSource;

    /**
     * 主播端是否展示标签
     */
    private boolean anchorViewTag;

    /**
     * 主播端是否展示来源描述
     */
    private boolean anchorViewSource;

    /**
     * Both descriptions are plain strings and stay null until set, so callers must handle null
     * before display.
     */
    public String getIntoTypeDesc() {
        return intoTypeDesc;
    }

    public String getUserTagDesc() {
        return userTagDesc;
    }

    /**
     * The four flags are primitive booleans, so any flag that is never set reads as false.
     */
    public boolean isAnchorViewSource() {
        return anchorViewSource;
    }

    public boolean isAnchorViewTag() {
        return anchorViewTag;
    }

    public boolean isUserViewSource() {
        return userViewSource;
    }

    public boolean isUserViewTag() {
        return userViewTag;
    }

    public void setAnchorViewSource(boolean anchorViewSource) {
        this.anchorViewSource = anchorViewSource;
    }

    public void setAnchorViewTag(boolean anchorViewTag) {
        this.anchorViewTag = anchorViewTag;
    }

    public void setIntoTypeDesc(String intoTypeDesc) {
        this.intoTypeDesc = intoTypeDesc;
    }

    public void setUserTagDesc(String userTagDesc) {
        this.userTagDesc = userTagDesc;
    }

    public void setUserViewSource(boolean userViewSource) {
        this.userViewSource = userViewSource;
    }

    public void setUserViewTag(boolean userViewTag) {
        this.userViewTag = userViewTag;
    }
}
