package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * A banner item of the selected-goods feed: its images, each with a size, a jump url and trace info.
 */
public class VIPSelectedBannerFeedItemModel implements Serializable {
    private List<ImageListBean> imageList;

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public static class ImageListBean implements Serializable {
        private ImageBean image;
        private String jumpUrl;
        private String agentTraceInfo_;

        public ImageBean getImage() {
            return image;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        /**
         * Width and height stay null when the feed leaves them out.
         */
        public static class ImageBean implements Serializable {
            private String url;
            private Integer width;
            private Integer height;

            public String getUrl() {
                return url;
            }

            public Integer getWidth() {
                return width;
            }

            public Integer getHeight() {
                return height;
            }
        }
    }
}
