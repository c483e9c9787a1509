package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a community post (video or pictures): author, media, counters, linked goods/live and comments.
 */
public class CommunityVideoDetailModel implements Serializable {
    private CommunityVideoDetailModel.VideoInfoVoBean videoInfoVO;
    private CommunityVideoDetailModel.UserInfoVOBean userInfoVO;
    private CommunityVideoDetailModel.InteractiveInfoVOBean interactiveInfoVO;
    private CommunityVideoDetailModel.ShopInfoVOBean shopInfoVO;
    private TopicInfoVOBean topicInfoVO;
    private CommunityVideoDetailModel.LiveRoomVOBean liveRoomVO;
    private CommunityVideoDetailModel.RedPacketVO redPacketVO;
    private int type;

    public CommunityVideoDetailModel.VideoInfoVoBean getVideoInfoVO() {
        return videoInfoVO;
    }

    public CommunityVideoDetailModel.UserInfoVOBean getUserInfoVO() {
        return userInfoVO;
    }

    public CommunityVideoDetailModel.InteractiveInfoVOBean getInteractiveInfoVO() {
        return interactiveInfoVO;
    }

    public CommunityVideoDetailModel.ShopInfoVOBean getShopInfoVO() {
        return shopInfoVO;
    }

    public TopicInfoVOBean getTopicInfoVO() {
        return topicInfoVO;
    }

    public CommunityVideoDetailModel.LiveRoomVOBean getLiveRoomVO() {
        return liveRoomVO;
    }

    public CommunityVideoDetailModel.RedPacketVO getRedPacketVO() {
        return redPacketVO;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class VideoInfoVoBean implements Serializable {
        private int videoId;
        private int userId;
        private int type;
        private String title;
        private String description;
        private String copywriting;
        private String coverURL;
        private String videoURL;
        private double videoWidth;
        private double videoHeight;
        private int duration;
        private List<String> imageUrls;
        private double imageRate;
        private String avatar;
        private String nick;
        private boolean myVideo;
        private boolean praise;
        private int appraisalId;
        private int appraisalStatus;
        private String shareH5Url;

        public int getVideoId() {
            return videoId;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCopywriting() {
            return copywriting;
        }

        public void setCopywriting(String copywriting) {
            this.copywriting = copywriting;
        }

        public String getCoverURL() {
            return coverURL;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        public String getVideoURL() {
            return videoURL;
        }

        public void setVideoURL(String videoURL) {
            this.videoURL = videoURL;
        }

        public double getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(double videoWidth) {
            this.videoWidth = videoWidth;
        }

        public double getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(double videoHeight) {
            this.videoHeight = videoHeight;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        public double getImageRate() {
            return imageRate;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public boolean isMyVideo() {
            return myVideo;
        }

        public void setMyVideo(boolean myVideo) {
            this.myVideo = myVideo;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        public int getAppraisalId() {
            return appraisalId;
        }

        public void setAppraisalId(int appraisalId) {
            this.appraisalId = appraisalId;
        }

        public int getAppraisalStatus() {
            return appraisalStatus;
        }

        public void setAppraisalStatus(int appraisalStatus) {
            this.appraisalStatus = appraisalStatus;
        }

        public String getShareH5Url() {
            return shareH5Url;
        }

        public void setShareH5Url(String shareH5Url) {
            this.shareH5Url = shareH5Url;
        }
    }

    public static class UserInfoVOBean implements Serializable {
        private int userId;
        private String unick;
        private boolean follow;
        private String remindFollowText;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUnick() {
            return unick;
        }

        public void setUnick(String unick) {
            this.unick = unick;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public String getRemindFollowText() {
            return remindFollowText;
        }
    }

    public static class InteractiveInfoVOBean implements Serializable {
        private String likesNum;
        private String commentNum;
        private String shareNum;
        private String playNum;

        public String getLikesNum() {
            return likesNum;
        }

        public void setLikesNum(String likesNum) {
            this.likesNum = likesNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getShareNum() {
            return shareNum;
        }

        public void setShareNum(String shareNum) {
            this.shareNum = shareNum;
        }

        public String getPlayNum() {
            return playNum;
        }

        public void setPlayNum(String playNum) {
            this.playNum = playNum;
        }
    }

    public static class ShopInfoVOBean implements Serializable {
        private int shopId;
        private String logo;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    public static class LiveRoomVOBean implements Serializable {
        private String roomId;
        private int liveingFlag;
        private int roomType;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getLiveingFlag() {
            return liveingFlag;
        }

        public void setLiveingFlag(int liveingFlag) {
            this.liveingFlag = liveingFlag;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }
    }

    public static class RedPacketVO implements Serializable {
        private String redPacketId;
        private boolean receive;

        public String getRedPacketId() {
            return redPacketId;
        }

        public void setRedPacketId(String redPacketId) {
            this.redPacketId = redPacketId;
        }

        public boolean isReceive() {
            return receive;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }
    }

    public static class TopicInfoVOBean implements Serializable {
        private String topicId;
        private String title;
        private String topicUrl;

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopicUrl() {
            return topicUrl;
        }

        public void setTopicUrl(String topicUrl) {
            this.topicUrl = topicUrl;
        }
    }
}
