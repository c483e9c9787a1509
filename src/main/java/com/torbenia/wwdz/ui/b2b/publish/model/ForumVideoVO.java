/*
 * Models one content item in a feed: a video or image post with its author, circle, topic, shop,
 * comments, counters, price fields, labels and an optional vote. Most String getters turn null or
 * empty into an empty string so views can bind them directly, while object and list getters return
 * whatever was stored, possibly null. Several getters derive their result from other fields
 * instead of their own, such as the pass-time label, the signature line, the fine and bargain
 * icons and the GIF width. TopTagBean and AvatarInfoBean are nested holders for title tags and
 * avatar state.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import android.text.TextUtils;

import com.torbenia.wwdz.model.ResourceImageBean;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ForumVideoVO {

    /**
     * Has no setter, so it keeps its default 0 unless assigned from within this class or by
     * reflection; the same holds for the other setter-less int fields.
     */
    private int type;

    private String videoId;

    private String title;

    private String description;

    /**
     * Printed by toString only; getPassTime does not read this field.
     */
    private String passTime;

    private String videoURL;

    /**
     * The counters shareNum, commentNum, followTotal, playNum and newPlayNum are strings; of these
     * only getPlayNum turns null or empty into an empty string.
     */
    private String shareNum;

    private String commentNum;

    private String followTotal;

    private String playNum;

    private String newPlayNum;

    private String coverURL;

    /**
     * 认证信息
     */
    private String certificationIcon;


    /**
     * Returns the raw field, possibly null. setVideoURL is its only writer among the shown
     * methods.
     */
    public String getVideoURL() {
        return videoURL;
    }

    /**
     * Video height and width are writable through setVideoHeight and setVideoWidth; 0 means
     * neither was set.
     */
    private int videoHeight;

    private int videoWidth;

    /**
     * When non-null, getPassTime returns its fixed label instead of an empty string.
     */
    private VideoCircleVO circleVO;
    /**
     * Fallback source for getSignatureDesc, used only when certificationVO is null.
     */
    private UserVO user;
    private TopicVO topic;

    /**
     * Returned as stored by getImages, so it may be null.
     */
    private List<String> images;

    private int coverWidth;

    private int coverHeight;

    private int isShelf;

    private String contentDetailJumpUrl;

    private String jumpUrl;

    /**
     * isFollowed can be changed through setIsFollowed; isMySelf has no setter.
     */
    private boolean isFollowed;

    private boolean isMySelf;

    private boolean belongFollowUser;

    private List<ContentCommentVO> contentComments;

    private ContentPraiseUserVO contentPraiseUserVO;

    /**
     * Kept apart from user; getUserId does not read the UserVO.
     */
    private String userId;

    private ShopVO shop;

    /**
     * Raw GIF width; getGifWidth replaces any value of 0 or less with 300.
     */
    private int gifWidth;

    private String gifURL;

    /**
     * Passed through unchanged by its getter and setter; AvatarInfoBean and PostVoteData carry a
     * field of the same name.
     */
    private String agentTraceInfo_;

    private int essenceType;

    /**
     * Read through getPlainDefaultImage, which exposes only its URL.
     */
    private ResourceImageBean plainDefaultImage;

    /**
     * Only the first element is ever read, by getFineIcon.
     */
    private List<ResourceImageBean> labelList;

    private String unick;

    /**
     * Exposed only through getBargainIcon, which returns its icon.
     */
    private ResourceImageBean bargainLabelVO;

    private int purchase;

    private String richTextContent;

    /**
     * getTitleTopTagList never returns null for this field.
     */
    private List<TopTagBean> titleTopTagList;

    private String avatar;
    /**
     * Separate from the avatar string; getAvatar does not consult it.
     */
    private AvatarInfoBean avatarInfo;

    private String wantNum;

    private String platformRecommendImgUrl;
    private int bargaining;
    /**
     * getBuyoutPrice returns the raw value, while getBuyoutPriceStr turns null or empty into an
     * empty string.
     */
    private String buyoutPrice;
    private String buyoutPriceStr;
    private String sortValue;
    /**
     * Takes precedence over user in getSignatureDesc whenever it is non-null.
     */
    private CertificationVO certificationVO;
    private PostVoteData voteDetailVO;
    private int sellOut;
    /**
     * Returned as stored by getMentionUserIds, so it may be null.
     */
    private List<Integer> mentionUserIds;
    private String topImageUrl;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAvatar() {
        // TextUtils.isEmpty is true for both null and an empty string, so either comes back as an
        // empty string; the other TextUtils-based getters follow the same rule.
        return TextUtils.isEmpty(avatar)?"":avatar;
    }

    public AvatarInfoBean getAvatarInfo() {
        return avatarInfo;
    }

    public String getBargainIcon() {
        // A null bargainLabelVO yields an empty string; otherwise the result is whatever the
        // bean's getIcon returns.
        return (bargainLabelVO!=null)?bargainLabelVO.getIcon():"";
    }

    public int getBargaining() {
        return bargaining;
    }

    public String getBuyoutPrice() {
        return buyoutPrice;
    }

    public String getBuyoutPriceStr() {
        return TextUtils.isEmpty(buyoutPriceStr)?"":buyoutPriceStr;
    }

    public String getCertificationIcon() {
        return TextUtils.isEmpty(certificationIcon)?"":certificationIcon;
    }

    public CertificationVO getCertificationVO() {
        return certificationVO;
    }

    public VideoCircleVO getCircleVO() {
        return circleVO;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public List<ContentCommentVO> getContentComments() {
        return contentComments;
    }

    public String getContentDetailJumpUrl() {
        return contentDetailJumpUrl;
    }

    public ContentPraiseUserVO getContentPraiseUserVO() {
        return contentPraiseUserVO;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public String getDescription() {
        return  TextUtils.isEmpty(description)?"":description;
    }

    public int getEssenceType() {
        return essenceType;
    }

    public String getFineIcon() {
        // Example: labels [A, B] give A's icon, while a null or empty list gives an empty string.
        return (labelList != null && labelList.size() > 0)?labelList.get(0).getIcon():"";
    }

    public String getFollowTotal() {
        return followTotal;
    }

    public String getGifURL() {
        return gifURL;
    }

    public int getGifWidth() {
        // Example: 0 or -20 gives 300, and 240 gives 240, so callers never receive a width of 0 or
        // less.
        return gifWidth<=0?300:gifWidth;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIsShelf() {
        return isShelf;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<Integer> getMentionUserIds() {
        return mentionUserIds;
    }

    public String getNewPlayNum() {
        return newPlayNum;
    }

    public String getPassTime() {
        // The result depends only on whether circleVO is set: the fixed label "发布于" when it is, an
        // empty string when it is not; the passTime field is ignored here.
        return (circleVO != null)?"发布于":"";
    }

    public String getPlainDefaultImage() {
        // The emptiness check is left to ValueUtils.isNotEmptyObject; when it rejects the bean, an
        // empty string is returned without calling getUrl.
        return ValueUtils.isNotEmptyObject(plainDefaultImage)?plainDefaultImage.getUrl():"";
    }

    public String getPlatformRecommendImgUrl() {
        return platformRecommendImgUrl;
    }

    public String getPlayNum() {
        return TextUtils.isEmpty(playNum)?"":playNum;
    }

    public int getPurchase() {
        return purchase;
    }

    public String getRichTextContent() {
        return TextUtils.isEmpty(richTextContent)?"":richTextContent;
    }

    public int getSellOut() {
        return sellOut;
    }

    public String getShareNum() {
        return shareNum;
    }

    public ShopVO getShop() {
        return shop;
    }

    public String getSignatureDesc() {
        // Any non-null certificationVO wins, so a certification with an empty desc gives an empty
        // string rather than the user's signature. With no certificationVO and no user, the result
        // is an empty string.
        return (certificationVO != null)?certificationVO.getDesc()
                :((user != null)?user.getSignature():"");
    }

    public String getSortValue() {
        return sortValue;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title)?"":title;
    }

    public List<TopTagBean> getTitleTopTagList() {
        // Collections.emptyList() is immutable, so callers must not add to the list returned when
        // the field is null. A list passed to setTitleTopTagList is stored by reference.
        return this.titleTopTagList == null? Collections.emptyList() : titleTopTagList;
    }

    public String getTopImageUrl() {
        return topImageUrl;
    }

    public TopicVO getTopic() {
        return topic;
    }

    public int getType() {
        return type;
    }

    public String getUnick() {
        return TextUtils.isEmpty(unick)?"":unick;
    }

    public UserVO getUser() {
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

    public int getVideoWidth() {
        return videoWidth;
    }

    public PostVoteData getVoteDetailVO() {
        return voteDetailVO;
    }

    public String getWantNum() {
        return TextUtils.isEmpty(wantNum)?"":wantNum;
    }

    public boolean isBelongFollowUser() {
        return belongFollowUser;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public boolean isMySelf() {
        return isMySelf;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setAvatarInfo(AvatarInfoBean avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public void setBelongFollowUser(boolean belongFollowUser) {
        this.belongFollowUser = belongFollowUser;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public void setIsFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setTitleTopTagList(List<TopTagBean> titleTopTagList) {
        this.titleTopTagList = titleTopTagList;
    }

    public void setTopImageUrl(String topImageUrl) {
        this.topImageUrl = topImageUrl;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVoteDetailVO(PostVoteData voteDetailVO) {
        this.voteDetailVO = voteDetailVO;
    }

    @Override
    public String toString() {
        // Reads raw fields rather than getters, so null strings print as null and passTime shows
        // its stored value. jumpUrl, isMySelf, contentPraiseUserVO, titleTopTagList, avatarInfo,
        // voteDetailVO and topImageUrl are not printed. Nested objects print through their own
        // toString.
        return "ForumVideoVO{" +
                "type=" + type +
                ", videoId='" + videoId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", passTime='" + passTime + '\'' +
                ", videoURL='" + videoURL + '\'' +
                ", shareNum='" + shareNum + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", followTotal='" + followTotal + '\'' +
                ", playNum='" + playNum + '\'' +
                ", newPlayNum='" + newPlayNum + '\'' +
                ", coverURL='" + coverURL + '\'' +
                ", certificationIcon='" + certificationIcon + '\'' +
                ", videoHeight=" + videoHeight +
                ", videoWidth=" + videoWidth +
                ", circleVO=" + circleVO +
                ", user=" + user +
                ", topic=" + topic +
                ", images=" + images +
                ", coverWidth=" + coverWidth +
                ", coverHeight=" + coverHeight +
                ", isShelf=" + isShelf +
                ", contentDetailJumpUrl='" + contentDetailJumpUrl + '\'' +
                ", isFollowed=" + isFollowed +
                ", belongFollowUser=" + belongFollowUser +
                ", contentComments=" + contentComments +
                ", userId='" + userId + '\'' +
                ", shop=" + shop +
                ", gifWidth=" + gifWidth +
                ", gifURL='" + gifURL + '\'' +
                ", agentTraceInfo_='" + agentTraceInfo_ + '\'' +
                ", essenceType=" + essenceType +
                ", plainDefaultImage=" + plainDefaultImage +
                ", labelList=" + labelList +
                ", unick='" + unick + '\'' +
                ", bargainLabelVO=" + bargainLabelVO +
                ", purchase=" + purchase +
                ", richTextContent='" + richTextContent + '\'' +
                ", avatar='" + avatar + '\'' +
                ", wantNum='" + wantNum + '\'' +
                ", platformRecommendImgUrl='" + platformRecommendImgUrl + '\'' +
                ", bargaining=" + bargaining +
                ", buyoutPrice='" + buyoutPrice + '\'' +
                ", buyoutPriceStr='" + buyoutPriceStr + '\'' +
                ", sortValue='" + sortValue + '\'' +
                ", certificationVO=" + certificationVO +
                ", sellOut=" + sellOut +
                ", mentionUserIds=" + mentionUserIds +
                 '}';
    }

    /**
     * 帖子标题前的顶部标签内容
     */
    public static class TopTagBean implements Serializable {

        /**
         * Colours are kept as strings and are not parsed in this class.
         */
        private String backgroundColor;
        /**
         * 适配类型
         */
        private int adaptType;
        /**
         * 标签内容
         */
        private String content;
        /**
         * 图标地址
         */
        private String iconUrl;

        private String textColor;

        /**
         * TopTagBean getters return stored values unchanged, so any of them may be null.
         */
        public int getAdaptType() {
            return adaptType;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getContent() {
            return content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setAdaptType(int adaptType) {
            this.adaptType = adaptType;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }

    /**
     * Avatar data for the item's author, with a live flag and a room id. getAvatar and getIcon map
     * only null to an empty string, so an empty string passes through unchanged, unlike the
     * TextUtils-based getters of the outer class.
     */
    public static class AvatarInfoBean implements Serializable {
        private String agentTraceInfo_;

        private String avatar;

        private String icon;

        /**
         * Returned as stored; this class gives no meaning to its values.
         */
        private int liveingFlag;

        private String roomId;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public int getLiveingFlag() {
            return liveingFlag;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLiveingFlag(int liveingFlag) {
            this.liveingFlag = liveingFlag;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
