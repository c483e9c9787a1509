/*
 * Describes the middle section of the live channel: a list of category ids and a list of activity
 * entries. Each entry pairs a jump URL with a shared ImageBean. Getters return the lists as
 * stored, which may be null, so callers check before iterating.
 */
package com.torbenia.wwdz.ui.home.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class LiveChannelMidModel implements Serializable {

    /**
     * Boxed Integers, so comparing elements with == compares references, not values.
     */
    private List<Integer> cateIds;
    private List<LiveChannelMidResourceModel> liveChannelMidActivityDetails;

    public List<Integer> getCateIds() {
        return cateIds;
    }

    public List<LiveChannelMidResourceModel> getLiveChannelMidActivityDetails() {
        return liveChannelMidActivityDetails;
    }

    public void setCateIds(List<Integer> cateIds) {
        this.cateIds = cateIds;
    }

    public void setLiveChannelMidActivityDetails(List<LiveChannelMidResourceModel> liveChannelMidActivityDetails) {
        this.liveChannelMidActivityDetails = liveChannelMidActivityDetails;
    }

    /**
     * A static nested class, so instances need no enclosing LiveChannelMidModel.
     */
    public static class LiveChannelMidResourceModel implements Serializable {
        private String jumpUrl;
        private ImageBean image;

        public ImageBean getImage() {
            return image;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
