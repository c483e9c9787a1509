/*
 * Describes a section with a name, top tips, a lottie string, three images, a jump link, a trace
 * string and a list of items. Each item has a name, an image, a jump link and a trace string. The
 * class has getters only, so its fields are filled from outside. topTips and each item name use
 * TextUtils.isEmpty to return an empty string for null. The other getters may return null.
 */
package com.torbenia.wwdz.ui.nirvana.model.bean;

import android.text.TextUtils;

import com.torbenia.wwdz.model.ImageBean;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;

import java.io.Serializable;
import java.util.List;

public class NirvanaSaleLiveNewUserModel extends VIPSelectedHeaderChildBaseModel {

    private String agentTraceInfo_;
    private ImageBean bgImage;
    private String jumpUrl;
    private String lottie;
    private String name;
    private ImageBean textImage;
    private ImageBean titleBgImage;
    private String topTips;
    /**
     * Holds RoomListBean entries despite the name itemList. getItemList returns the list as
     * stored, so it may be null.
     */
    private List<RoomListBean> itemList;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public ImageBean getBgImage() {
        return bgImage;
    }

    public List<RoomListBean> getItemList() {
        return itemList;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLottie() {
        return lottie;
    }

    public String getName() {
        return name;
    }

    public ImageBean getTextImage() {
        return textImage;
    }

    public ImageBean getTitleBgImage() {
        return titleBgImage;
    }

    public String getTopTips() {
        // An empty tips string and a missing one both come back as an empty string.
        return TextUtils.isEmpty(topTips) ? "" : topTips;
    }

    public static class RoomListBean implements Serializable {

        private String itemName;
        private String agentTraceInfo_;
        private String jumpUrl;
        private String itemImage;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getItemImage() {
            return itemImage;
        }

        public String getItemName() {
            return TextUtils.isEmpty(itemName) ? "" : itemName;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
