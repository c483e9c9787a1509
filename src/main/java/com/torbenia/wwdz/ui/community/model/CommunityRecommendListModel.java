package com.torbenia.wwdz.ui.community.model;

import com.torbenia.wwdz.ui.community.model.PageResourceModel;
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
        private LiveRoomVoBean liveRoomVo;
        private LiveMediaVOBean liveMediaVO;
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

        public LiveRoomVoBean getLiveRoomVo() {
            return liveRoomVo;
        }

        public LiveMediaVOBean getLiveMediaVO() {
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
    }

    public static class VideoVoBean implements Serializable {
    }

    public static class LiveRoomVoBean implements Serializable {
    }

    public static class LiveMediaVOBean implements Serializable {
    }
}
