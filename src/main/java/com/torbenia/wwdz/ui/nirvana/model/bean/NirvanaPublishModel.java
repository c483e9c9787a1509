/*
 * Holds the result of the publish click endpoint: a direct jump url and a list of publish buttons.
 * Each button has a title, a description, an image, a jump url and a trace string. SerializedName
 * pins each field to its JSON key as Gson reads it, so renaming a Java field does not change the
 * key it binds to. No getter substitutes a default, so any field missing from the response stays
 * null.
 */
package com.torbenia.wwdz.ui.nirvana.model.bean;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class NirvanaPublishModel implements Serializable {

    @SerializedName("directJumpUrl")
    String directJumpUrl;

    @SerializedName("publishButtons")
    List<PublishButtons> publishButtons;

    public String getDirectJumpUrl() {
        return directJumpUrl;
    }

    /**
     * Returns null when the response had no publishButtons key, and returns the list as stored
     * rather than a copy.
     */
    public List<PublishButtons> getPublishButtons() {
        return publishButtons;
    }

    public void setDirectJumpUrl(String directJumpUrl) {
        this.directJumpUrl = directJumpUrl;
    }

    public void setPublishButtons(List<PublishButtons> publishButtons) {
        this.publishButtons = publishButtons;
    }

    /**
     * Fields have package access, so code in this package may set them without the setters.
     */
    public static class PublishButtons implements Serializable {
        @SerializedName("buttonDesc")
        String buttonDesc;
        @SerializedName("buttonImage")
        ImageBean buttonImage;
        @SerializedName("buttonJumpUrl")
        String buttonJumpUrl;
        @SerializedName("buttonTitle")
        String buttonTitle;
        @SerializedName("agentTraceInfo_")
        String agentTraceInfo_;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getButtonDesc() {
            return buttonDesc;
        }

        public ImageBean getButtonImage() {
            return buttonImage;
        }

        public String getButtonJumpUrl() {
            return buttonJumpUrl;
        }

        public String getButtonTitle() {
            return buttonTitle;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setButtonDesc(String buttonDesc) {
            this.buttonDesc = buttonDesc;
        }

        public void setButtonImage(ImageBean buttonImage) {
            this.buttonImage = buttonImage;
        }

        public void setButtonJumpUrl(String buttonJumpUrl) {
            this.buttonJumpUrl = buttonJumpUrl;
        }

        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }
    }
}
