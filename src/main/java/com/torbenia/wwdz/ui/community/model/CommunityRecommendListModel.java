package com.torbenia.wwdz.ui.community.model;

import com.torbenia.wwdz.ui.community.model.PageResourceModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the community recommend/follow feed.
 */
public class CommunityRecommendListModel implements Serializable {
    private List<DataListBean> dataList;
    private String next;
    private boolean end;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getNext() {
        return next;
    }

    public boolean isEnd() {
        return end;
    }

    public static class DataListBean implements Serializable {
        private int type;
        private VideoVoBean videoVo;
        private FollowUserBean followUser;
        private List<CommunityRecommendListModel.DataListBean.FollowUserBean> recommendUsers;
        private GoodsDetailModel liveRoomVo;
        private LiveMediaModel liveMediaVO;
        private PageResourceModel pageResourceVO;
        private boolean belongFollowUser;

        public int getType() {
            return type;
        }

        public VideoVoBean getVideoVo() {
            return videoVo;
        }

        public FollowUserBean getFollowUser() {
            return followUser;
        }

        public List<CommunityRecommendListModel.DataListBean.FollowUserBean> getRecommendUsers() {
            return recommendUsers;
        }

        public GoodsDetailModel getLiveRoomVo() {
            return liveRoomVo;
        }

        public LiveMediaModel getLiveMediaVO() {
            return liveMediaVO;
        }

        public PageResourceModel getPageResourceVO() {
            return pageResourceVO;
        }

        public boolean isBelongFollowUser() {
            return belongFollowUser;
        }
    
        public static class FollowUserBean implements Serializable {
            private String unick;
            private String avatar;
            private boolean isFollowed;
            private List<VideoListBean> videoList;
            private String description;
            private int followTotal;
            private String userId;
            private String shopId;

            public String getUnick() {
                return unick;
            }

            public String getAvatar() {
                return avatar;
            }

            public boolean isIsFollowed() {
                return isFollowed;
            }

            public void setIsFollowed(boolean isFollowed) {
                this.isFollowed = isFollowed;
            }

            public List<VideoListBean> getVideoList() {
                return videoList;
            }

            public String getDescription() {
                return description;
            }

            public int getFollowTotal() {
                return followTotal;
            }

            public String getUserId() {
                return userId;
            }

            public String getShopId() {
                return shopId;
            }
    
            public static class VideoListBean implements Serializable {
                private String coverURL;
                private String videoId;
                private String userId;
                private int videoWidth;
                private int videoHeight;
                private String videoURL;
                private String type;

                public String getCoverURL() {
                    return coverURL;
                }

                public String getVideoId() {
                    return videoId;
                }

                public String getUserId() {
                    return userId;
                }

                public int getVideoWidth() {
                    return videoWidth;
                }

                public int getVideoHeight() {
                    return videoHeight;
                }

                public String getVideoURL() {
                    return videoURL;
                }

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * A post of the community feeds (type 1): video or picture post with its cover, author,
         * counters as display text, linked goods (item) and appraisal state.
         */
        public static class VideoVoBean implements Serializable {
            private int appraisalStatus;
            private String avatar;
            private String commentNum;
            private int coverHeight;
            private int coverWidth;
            private String coverURL;
            private String description;
            private String followTotal;
            private String gifURL;
            private int gifWidth;
            private List<String> images;
            private ItemVo item;
            private String label;
            private String labelImg;
            private String passTime;
            private String playNum;
            private String redPacketGif;
            private String shareNum;
            private CommunityVideoDetailModel.ShopInfoVOBean shop;
            private String title;
            private HotTopicModel topic;
            private int type;
            private String unick;
            private User user;
            private String userId;
            private int videoHeight;
            private String videoId;
            private String videoURL;
            private int videoWidth;
            /** Live room the author is broadcasting in; 0 when not live. */
            private int linkedLiveRoomId;
            private String watchNum;
            private boolean belongFollowUser;
            private boolean isFollowed;
            private boolean isRedPacket;
            /** Local UI state: the description is shown expanded. */
            private boolean expanded;

            public int getAppraisalStatus() {
                return appraisalStatus;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public int getCoverHeight() {
                return coverHeight;
            }

            public int getCoverWidth() {
                return coverWidth;
            }

            public String getCoverURL() {
                return coverURL;
            }

            public String getDescription() {
                return description;
            }

            public String getFollowTotal() {
                return followTotal;
            }

            public String getGifURL() {
                return gifURL;
            }

            public int getGifWidth() {
                return gifWidth;
            }

            public List<String> getImages() {
                return images;
            }

            public ItemVo getItem() {
                return item;
            }

            public String getLabel() {
                return label;
            }

            public String getLabelImg() {
                return labelImg;
            }

            public String getPassTime() {
                return passTime;
            }

            public String getPlayNum() {
                return playNum;
            }

            public String getRedPacketGif() {
                return redPacketGif;
            }

            public String getShareNum() {
                return shareNum;
            }

            public CommunityVideoDetailModel.ShopInfoVOBean getShop() {
                return shop;
            }

            public String getTitle() {
                return title;
            }

            public HotTopicModel getTopic() {
                return topic;
            }

            public int getType() {
                return type;
            }

            public String getUnick() {
                return unick;
            }

            public User getUser() {
                return user;
            }

            public String getUserId() {
                return userId;
            }

            public int getVideoHeight() {
                return videoHeight;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getVideoURL() {
                return videoURL;
            }

            public int getVideoWidth() {
                return videoWidth;
            }

            public String getWatchNum() {
                return watchNum;
            }

            public int getLinkedLiveRoomId() {
                return linkedLiveRoomId;
            }

            public boolean isBelongFollowUser() {
                return belongFollowUser;
            }

            public boolean isFollowed() {
                return isFollowed;
            }

            public void setIsFollowed(boolean isFollowed) {
                this.isFollowed = isFollowed;
            }

            public boolean isRedPacket() {
                return isRedPacket;
            }

            public boolean isExpanded() {
                return expanded;
            }

            public void setExpanded(boolean expanded) {
                this.expanded = expanded;
            }

            /**
             * The goods linked to the post; type "3" is an auction.
             */
            public static class ItemVo implements Serializable {
                private String itemId;
                private String title;
                private String image;
                private String salePrice;
                private String type;

                public String getItemId() {
                    return itemId;
                }

                public String getTitle() {
                    return title;
                }

                public String getImage() {
                    return image;
                }

                public String getSalePrice() {
                    return salePrice;
                }

                public String getType() {
                    return type;
                }
            }
        }
    }
}
