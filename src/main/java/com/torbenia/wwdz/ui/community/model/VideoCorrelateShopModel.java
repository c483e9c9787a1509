package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * Shops/goods that can be linked to a community video.
 */
public class VideoCorrelateShopModel implements Serializable {
    private List<VideoCorrelateShopModel.DataListBean> dataList;

    public List<VideoCorrelateShopModel.DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean implements Serializable {
        private String coverURL;
        private int type;
        private String description;
        private String durationFormat;
        private String title;
        private InteractiveInfoVOBean interactiveInfoVO;
        private String itemId;
        private String videoId;

        public String getCoverURL() {
            return coverURL;
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getDurationFormat() {
            return durationFormat;
        }

        public String getTitle() {
            return title;
        }

        public InteractiveInfoVOBean getInteractiveInfoVO() {
            return interactiveInfoVO;
        }

        public String getItemId() {
            return itemId;
        }

        public String getVideoId() {
            return videoId;
        }

        /**
         * Counters as display text.
         */
        public static class InteractiveInfoVOBean implements Serializable {
            private String shareNum;
            private String commentNum;
            private String likesNum;

            public String getShareNum() {
                return shareNum;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public String getLikesNum() {
                return likesNum;
            }
        }
    }
}
