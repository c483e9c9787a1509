package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of community videos.
 */
public class VideoListModel implements Serializable {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One of the user's own posts (video, or images when type is 1 or 3), as listed in the content
     * manager and handed to the edit and player screens. status: 1 online, 2 review failed, 3 taken
     * off by the user, 4 taken off by the platform.
     */
    public static class DataListBean implements Serializable {
        private long contentId;
        private String userId;
        private int type;
        private int contentPublishType;
        private int status;
        private String title;
        private String description;
        private String coverURL;
        private String videoURL;
        private long duration;
        private List<String> imageUrls;
        private String updaTedtimeFormat;
        private String rejectReason;
        private int category;
        private List<String> cidsName;
        private List<Integer> categoryPath;
        private boolean top;
        private int rank;
        private boolean showRelateItemBtn;
        private long itemId;
        private ItemVo itemVO;
        private HotTopicModel topicInfoVO;
        private InteractiveInfoVOBean interactiveInfoVO;

        public long getContentId() {
            return contentId;
        }

        public void setContentId(long contentId) {
            this.contentId = contentId;
        }

        public String getUserId() {
            return userId;
        }

        public int getType() {
            return type;
        }

        public int getContentPublishType() {
            return contentPublishType;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCoverURL() {
            return coverURL;
        }

        public String getVideoURL() {
            return videoURL;
        }

        public long getDuration() {
            return duration;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public String getUpdaTedtimeFormat() {
            return updaTedtimeFormat;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public int getCategory() {
            return category;
        }

        public List<String> getCidsName() {
            return cidsName;
        }

        public List<Integer> getCategoryPath() {
            return categoryPath;
        }

        public boolean isTop() {
            return top;
        }

        public int getRank() {
            return rank;
        }

        public boolean isShowRelateItemBtn() {
            return showRelateItemBtn;
        }

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public ItemVo getItemVO() {
            return itemVO;
        }

        public void setItemVO(ItemVo itemVO) {
            this.itemVO = itemVO;
        }

        public HotTopicModel getTopicInfoVO() {
            return topicInfoVO;
        }

        public InteractiveInfoVOBean getInteractiveInfoVO() {
            return interactiveInfoVO;
        }

        /**
         * The goods linked to the post; type "3" is an auction.
         */
        public static class ItemVo implements Serializable {
            private String itemId;
            private String title;
            private String type;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Counters as display text.
         */
        public static class InteractiveInfoVOBean implements Serializable {
            private String shareNum;
            private String commentNum;
            private String likesNum;
            private String playNum;

            public String getShareNum() {
                return shareNum;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public String getLikesNum() {
                return likesNum;
            }

            public String getPlayNum() {
                return playNum;
            }
        }
    }
}
