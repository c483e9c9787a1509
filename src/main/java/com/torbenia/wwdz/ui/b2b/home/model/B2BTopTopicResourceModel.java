/*
 * Groups two home page blocks in one object: a list of ResourceList image tiles and a
 * HotTopicModuleVO that holds a background, a title icon and a list of HotTopicList rows. Each
 * nested tile or row keeps the same jump URL and agentTraceInfo_ pair, and HotTopicList adds an
 * icon, a title, a subtitle and a list of avatar strings. All accessors return fields unchanged,
 * so an absent list or object comes back as null and callers must check it before iterating.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class B2BTopTopicResourceModel implements Serializable {
    private List<ResourceList> resourceList;
    private HotTopicModuleVO hotTopicModuleVO;

    /**
     * Static nested, so it can be created without an outer instance; it implements Serializable
     * because serializing the outer object with a non-serializable field would throw
     * NotSerializableException.
     */
    public static class HotTopicModuleVO implements Serializable {
        private String bgImage;
        private String titleIcon;
        private List<HotTopicList> hotTopicList;

        /**
         * One hot topic row, whose avatarList holds plain strings that this class never checks.
         */
        public static class HotTopicList implements Serializable {
            private List<String> avatarList;
            private ImageBean icon;
            private String jumpUrl;
            private String subTitle;
            private String title;
            private String agentTraceInfo_;

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            /**
             * Returns the stored list, possibly null, not a copy.
             */
            public List<String> getAvatarList() {
                return avatarList;
            }

            public ImageBean getIcon() {
                return icon;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setAvatarList(List<String> avatarList) {
                this.avatarList = avatarList;
            }

            public void setIcon(ImageBean icon) {
                this.icon = icon;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }


        public String getBgImage() {
            return bgImage;
        }

        public List<HotTopicList> getHotTopicList() {
            return hotTopicList;
        }

        public String getTitleIcon() {
            return titleIcon;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public void setHotTopicList(List<HotTopicList> hotTopicList) {
            this.hotTopicList = hotTopicList;
        }

        public void setTitleIcon(String titleIcon) {
            this.titleIcon = titleIcon;
        }
    }

    /**
     * One image tile with the same three fields as B2BKingKongModel, kept as its own type nested
     * in this model.
     */
    public static class ResourceList implements Serializable {
        private ImageBean image;
        private String jumpUrl;
        private String agentTraceInfo_;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public ImageBean getImage() {
            return image;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }

    public HotTopicModuleVO getHotTopicModuleVO() {
        return hotTopicModuleVO;
    }

    /**
     * Returns null when the resource block was absent, since no empty-list default is applied.
     */
    public List<ResourceList> getResourceList() {
        return resourceList;
    }

    public void setHotTopicModuleVO(HotTopicModuleVO hotTopicModuleVO) {
        this.hotTopicModuleVO = hotTopicModuleVO;
    }

    public void setResourceList(List<ResourceList> resourceList) {
        this.resourceList = resourceList;
    }
}
