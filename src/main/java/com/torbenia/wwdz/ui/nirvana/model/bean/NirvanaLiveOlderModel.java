/*
 * Describes a live-room section with a title, background and top images, a jump link, a trace
 * string, and a list of rooms. Each room carries route links, an id, an image, a name, an int type
 * and a list of tag models. Both list getters replace a null list with Collections.emptyList, so
 * callers can iterate without a null check. Every string and image getter returns its field as
 * stored and may return null. All fields have setters, so the model can be built by hand as well
 * as filled from outside.
 */
package com.torbenia.wwdz.ui.nirvana.model.bean;

import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class NirvanaLiveOlderModel extends VIPSelectedHeaderChildBaseModel {

    private ImageBean bgImg;
    private String jumpUrl;
    private List<RoomListBean> roomList;
    private String title;
    private ImageBean topMoreImg;
    private String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public ImageBean getBgImg() {
        return bgImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * When no list was set, the returned list is immutable and add throws
     * UnsupportedOperationException. A list passed to setRoomList is returned as that same object.
     */
    public List<RoomListBean> getRoomList() {
        return roomList == null ? Collections.emptyList() : roomList;
    }

    public String getTitle() {
        return title;
    }

    public ImageBean getTopMoreImg() {
        return topMoreImg;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setBgImg(ImageBean bgImg) {
        this.bgImg = bgImg;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Stores the given list itself, so later changes to it show through getRoomList.
     */
    public void setRoomList(List<RoomListBean> roomList) {
        this.roomList = roomList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopMoreImg(ImageBean topMoreImg) {
        this.topMoreImg = topMoreImg;
    }

    /**
     * Each room entry mirrors the outer trace and link style and adds an int type and a tag list.
     */
    public static class RoomListBean implements Serializable {
        private String h5PickRouteUrl;
        private String pickRouteUrl;
        private String roomId;
        private String roomImage;
        private String roomName;
        private String agentTraceInfo_;
        /**
         * Reads 0 when the value was never set.
         */
        private int roomType;
        private List<WwdzCommonTagView.CommonTagModel> tags;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getH5PickRouteUrl() {
            return h5PickRouteUrl;
        }

        public String getPickRouteUrl() {
            return pickRouteUrl;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomImage() {
            return roomImage;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getRoomType() {
            return roomType;
        }

        /**
         * Uses the same fallback as getRoomList: a null tags list comes back as the shared
         * immutable empty list, so mutate only a list you set yourself.
         */
        public List<WwdzCommonTagView.CommonTagModel> getTags() {
            return tags == null ? Collections.emptyList() : tags;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setH5PickRouteUrl(String h5PickRouteUrl) {
            this.h5PickRouteUrl = h5PickRouteUrl;
        }

        public void setPickRouteUrl(String pickRouteUrl) {
            this.pickRouteUrl = pickRouteUrl;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomImage(String roomImage) {
            this.roomImage = roomImage;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public void setTags(List<WwdzCommonTagView.CommonTagModel> tags) {
            this.tags = tags;
        }
    }
}
