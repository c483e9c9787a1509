package com.torbenia.wwdz.ui.home.fragment.follow.model;

import com.torbenia.wwdz.ui.community.model.CommunityVideoDetailModel;
import com.torbenia.wwdz.ui.community.model.HotTopicModel;
import com.torbenia.wwdz.ui.community.model.User;
import java.io.Serializable;
import java.util.List;

/**
 * A video/picture post in the follow feed: author, media, counters and comments.
 */
public class FollowVideoDto implements Serializable {
    private int videoId;
    private User user;
    private String avatar;
    private String roomId;
    private int liveingFlag;
    private String unick;
    private String passTime;
    private String userId;
    private CommunityVideoDetailModel.ShopInfoVOBean shop;
    private HotTopicModel topic;
    private String label;
    private String title;
    private String description;
    private int type;
    private String labelImg;
    private boolean expanded;
    private List<String> images;
    private float coverWidth;
    private float coverHeight;
    private String coverURL;
    private FollowVideoDto.ItemVo item;
    private String playNum;
    private String shareNum;
    private boolean followed;
    private String followTotal;
    private String commentNum;
    private List<FollowVideoDto.ContentComment> contentComments;
    private int videoWidth;
    private int videoHeight;
    private String videoURL;
    private String gifURL;
    private String copywriting;
    private String shareH5Url;

    public int getVideoId() {
        return videoId;
    }

    public User getUser() {
        return user;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getLiveingFlag() {
        return liveingFlag;
    }

    public String getUnick() {
        return unick;
    }

    public String getPassTime() {
        return passTime;
    }

    public String getUserId() {
        return userId;
    }

    public CommunityVideoDetailModel.ShopInfoVOBean getShop() {
        return shop;
    }

    public HotTopicModel getTopic() {
        return topic;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public String getLabelImg() {
        return labelImg;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<String> getImages() {
        return images;
    }

    public float getCoverWidth() {
        return coverWidth;
    }

    public float getCoverHeight() {
        return coverHeight;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public FollowVideoDto.ItemVo getItem() {
        return item;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setIsFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getFollowTotal() {
        return followTotal;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public List<FollowVideoDto.ContentComment> getContentComments() {
        return contentComments;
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

    public String getGifURL() {
        return gifURL;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public String getShareH5Url() {
        return shareH5Url;
    }

    /**
     * One comment shown under a video: who wrote it and what.
     */
    public static class ContentComment implements Serializable {
        private String userName;
        private String comments;

        public String getUserName() {
            return userName;
        }

        public String getComments() {
            return comments;
        }
    }

    /** The goods linked under a post: picture, title, kind (2 fixed price, 3 auction), price and id. */
    public static class ItemVo implements Serializable {
        private String image;
        private String title;
        private int type;
        private String salePrice;
        private int itemId;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public int getItemId() {
            return itemId;
        }
    }
}
