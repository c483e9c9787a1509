/*
 * Describes a live-room card: background and left images, a jump link, a trace string, and a list
 * of rooms. Each room has its own ids, route links, icon, image and name. The outer class and the
 * room class have getters only, so this code never assigns their fields and they must be filled
 * from outside, for example by reflection.
 */
package com.torbenia.wwdz.ui.nirvana.model.bean;

import android.text.TextUtils;

import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;

import java.io.Serializable;
import java.util.List;

public class NewHomeLiveModel extends VIPSelectedHeaderChildBaseModel {

    private String agentTraceInfo_;
    private PublicImageResModel bgImg;
    private String jumpUrl;
    private PublicImageResModel leftImg;
    private List<RoomListModel> roomList;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public PublicImageResModel getBgImg() {
        return bgImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public PublicImageResModel getLeftImg() {
        return leftImg;
    }

    /**
     * Returns the list as stored, so it is null when absent, unlike the empty-list fallback in
     * NirvanaLiveOlderModel.
     */
    public List<RoomListModel> getRoomList() {
        return roomList;
    }

    public static class RoomListModel implements Serializable {

        private String agentTraceInfo_;
        private String h5PickRouteUrl;
        private PublicImageResModel icon;
        private String pickRouteUrl;
        private String roomId;
        private String roomImage;
        private String roomName;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getH5PickRouteUrl() {
            return h5PickRouteUrl;
        }

        public PublicImageResModel getIcon() {
            return icon;
        }

        public String getPickRouteUrl() {
            return pickRouteUrl;
        }

        public String getRoomId() {
            return roomId;
        }

        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so either case comes
         * back as an empty string.
         */
        public String getRoomImage() {
            return TextUtils.isEmpty(roomImage) ? "" : roomImage;
        }

        public String getRoomName() {
            return TextUtils.isEmpty(roomName) ? "" : roomName;
        }
    }
}
