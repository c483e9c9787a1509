/*
 * Carries the followed-tab data as three lists: recent rooms of followed hosts, hot rooms and
 * previews. Only the hot list gets a null fallback; the other two getters can return null.
 */
package com.torbenia.wwdz.ui.live.model.channel;

import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.ui.live.model.LiveOfficialPreviewChildModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveFollowTabModel implements Serializable {
    /** 关注的主播最近直播 */
    private List<DoPushModel> focusRoomList;
    /** 热门直播列表 */
    private List<DoPushModel> hotRoomList;
    /** 预览直播列表 */
    private List<LiveOfficialPreviewChildModel> previewVOList;

    public List<DoPushModel> getFocusRoomList() {
        return focusRoomList;
    }

    public List<DoPushModel> getHotRoomList() {
        // The empty list is new on each call and is not stored, so items added to it are lost and
        // the field stays null; use setHotRoomList to keep data.
        return hotRoomList == null ? new ArrayList<>() : hotRoomList;
    }

    public List<LiveOfficialPreviewChildModel> getPreviewVOList() {
        return previewVOList;
    }

    public void setFocusRoomList(List<DoPushModel> focusRoomList) {
        this.focusRoomList = focusRoomList;
    }

    public void setHotRoomList(List<DoPushModel> hotRoomList) {
        this.hotRoomList = hotRoomList;
    }

    public void setPreviewVOList(List<LiveOfficialPreviewChildModel> previewVOList) {
        this.previewVOList = previewVOList;
    }
}
