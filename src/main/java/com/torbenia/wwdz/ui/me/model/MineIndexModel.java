/*
 * A mutable model, writable with Java serialization, for profile page data. It holds avatar and
 * frame, nickname, ids, level and score values, customer-service codes, rate strings, an invite
 * code, a credit score block and a list of resource sections. Each section holds content items
 * with images, links, counts, flags and cash-back strings. Three getters replace null:
 * getResources and ResourcesBean.getContents return an immutable empty list, and getCreditScore
 * returns a new empty bean. Two boolean helpers derive flags by comparing integer codes with 2,
 * and every nested bean also implements Serializable so the whole tree can be written.
 */
package com.torbenia.wwdz.ui.me.model;

import com.torbenia.wwdz.model.ImageBean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class MineIndexModel implements Serializable {

    private String avatar;
    private String avatarFrame;
    private boolean isPlayer;
    private int isTagInfo;
    private String memberCenterUrl;
    /**
     * switchState and isTagInfo are int codes returned unchanged; this class gives no meaning to
     * any particular value.
     */
    private int switchState;
    private String unick;
    private String userId;
    private int userLevel;
    private int userScore;
    /**
     * isHasServiceAccount compares this with 2, so any other value, including the default 0, reads
     * as false there.
     */
    private int isExistenceCustomerServiceUser;
    /**
     * isServiceAccount compares this with 2, while getIsLoginCustomerServiceUser still exposes the
     * raw code.
     */
    private int isLoginCustomerServiceUser;
    /**
     * avatarInfo is returned as stored and may be null, unlike creditScore, which getCreditScore
     * replaces.
     */
    private AvatarInfoBean avatarInfo;
    private List<ResourcesBean> resources;
    private String levelName;
    private String level;
    private String nextLevelName;
    /**
     * The rates are kept as strings exactly as received, so the caller must parse them before any
     * formatting or arithmetic.
     */
    private String defaultRate;
    private String refundRate;
    /**
     * shopId and nextLevelScore default to 0 when the source leaves them out, which cannot be told
     * apart from a real zero.
     */
    private int shopId;
    private int nextLevelScore;
    private CreditScoreBean creditScore;
    private String inviteCode;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public AvatarInfoBean getAvatarInfo() {
        return avatarInfo;
    }

    public CreditScoreBean getCreditScore() {
        // When creditScore is null, a new CreditScoreBean is built on every call. Setters called
        // on the returned object are therefore lost, and two calls give different instances; call
        // setCreditScore to keep one.
        return creditScore == null ? (new CreditScoreBean()) : creditScore;
    }

    public String getDefaultRate() {
        return defaultRate;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getIsExistenceCustomerServiceUser() {
        return isExistenceCustomerServiceUser;
    }

    public int getIsLoginCustomerServiceUser() {
        return isLoginCustomerServiceUser;
    }

    public int getIsTagInfo() {
        return isTagInfo;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMemberCenterUrl() {
        return memberCenterUrl;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public int getNextLevelScore() {
        return nextLevelScore;
    }

    public String getRefundRate() {
        return refundRate;
    }

    public List<ResourcesBean> getResources() {
        // When resources is null, this returns Collections.emptyList(), so callers can iterate
        // without a null check, but add or remove on that result throws
        // UnsupportedOperationException. A non-null list is returned itself, not copied.
        return resources == null ? (Collections.emptyList()) : resources;
    }

    public int getShopId() {
        return shopId;
    }

    public int getSwitchState() {
        return switchState;
    }

    public String getUnick() {
        return unick;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getUserScore() {
        return userScore;
    }

    public boolean isHasServiceAccount() {
        // Only the exact value 2 gives true; for example, 1 or 0 gives false.
        return isExistenceCustomerServiceUser == 2;
    }

    public boolean isIsPlayer() {
        return isPlayer;
    }

    public boolean isServiceAccount() {
        // Follows the same rule as isHasServiceAccount but reads isLoginCustomerServiceUser, so it
        // is true only for 2.
        return isLoginCustomerServiceUser == 2;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setAvatarInfo(AvatarInfoBean avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    /**
     * Accepts null, after which getCreditScore goes back to building a new empty bean on each
     * call.
     */
    public void setCreditScore(CreditScoreBean creditScore) {
        this.creditScore = creditScore;
    }

    public void setDefaultRate(String defaultRate) {
        this.defaultRate = defaultRate;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsExistenceCustomerServiceUser(int isExistenceCustomerServiceUser) {
        this.isExistenceCustomerServiceUser = isExistenceCustomerServiceUser;
    }

    public void setIsLoginCustomerServiceUser(int isLoginCustomerServiceUser) {
        this.isLoginCustomerServiceUser = isLoginCustomerServiceUser;
    }

    public void setIsPlayer(boolean isPlayer) {
        this.isPlayer = isPlayer;
    }

    public void setIsTagInfo(int isTagInfo) {
        this.isTagInfo = isTagInfo;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMemberCenterUrl(String memberCenterUrl) {
        this.memberCenterUrl = memberCenterUrl;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public void setNextLevelScore(int nextLevelScore) {
        this.nextLevelScore = nextLevelScore;
    }

    public void setRefundRate(String refundRate) {
        this.refundRate = refundRate;
    }

    /**
     * Null is allowed here; getResources then reports an empty list instead of null.
     */
    public void setResources(List<ResourcesBean> resources) {
        this.resources = resources;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public void setUnick(String unick) {
        this.unick = unick;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    /**
     * A section with a title, a type, a resourceId and a spanCount next to its content list. It
     * implements Serializable so that writing the outer model with resources set does not fail.
     */
    public static class ResourcesBean implements Serializable {

        private int resourceId;
        /**
         * Returned as stored and 0 when left out, so a caller using it as a column count or
         * divisor should guard against zero.
         */
        private int spanCount;
        private String title;
        private int type;
        private List<ContentBean> contents;

        public List<ContentBean> getContents() {
            // Handles null the same way as getResources: an immutable empty list stands in for a
            // null contents field.
            return contents == null ? (Collections.emptyList()) : contents;
        }

        public int getResourceId() {
            return resourceId;
        }

        public int getSpanCount() {
            return spanCount;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setContents(List<ContentBean> contents) {
            this.contents = contents;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public void setSpanCount(int spanCount) {
            this.spanCount = spanCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * A content item with three ImageBean images, link, count and text strings, two flags, a
         * lottieImg string and five activityCashBack strings, all returned as stored and possibly
         * null. It implements Serializable, and its non-transient ImageBean fields are written
         * too, so a filled item can be serialized only if ImageBean can.
         */
        public static class ContentBean implements Serializable {

            private ImageBean img;
            private ImageBean backgroundImg;
            private ImageBean subscriptPic;
            private String jumpUrl;
            /**
             * num and actualNum are two separate strings; nothing in this class ties one to the
             * other.
             */
            private String num;
            private String actualNum;
            private String title;
            private String myIngotTag;
            private String content;
            private String agentTraceInfo_;
            private String text;
            /**
             * Both flags default to false when they are left out.
             */
            private boolean showRedPoint;
            private boolean showOnCorner;
            /**
             * Stored as a plain string; this class neither loads nor checks it.
             */
            private String lottieImg;

            /**
             * The five activityCashBack fields are independent strings and nothing requires them
             * to be set together, so a caller that shows one should check the others for null.
             */
            private String activityCashBackIconUrl;
            private String activityCashBackTips;
            private String activityCashBackButtonText;
            private String activityCashBackJumpUrl;
            private String activityCashBackPrice;

            public String getActivityCashBackButtonText() {
                return activityCashBackButtonText;
            }

            public String getActivityCashBackIconUrl() {
                return activityCashBackIconUrl;
            }

            public String getActivityCashBackJumpUrl() {
                return activityCashBackJumpUrl;
            }

            public String getActivityCashBackPrice() {
                return activityCashBackPrice;
            }

            public String getActivityCashBackTips() {
                return activityCashBackTips;
            }

            public String getActualNum() {
                return actualNum;
            }

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public ImageBean getBackgroundImg() {
                return backgroundImg;
            }

            public ImageBean getImg() {
                return img;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getLottieImg() {
                return lottieImg;
            }

            public String getMyIngotTag() {
                return myIngotTag;
            }

            public String getNum() {
                return num;
            }

            public ImageBean getSubscriptPic() {
                return subscriptPic;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public boolean isShowOnCorner() {
                return showOnCorner;
            }

            public boolean isShowRedPoint() {
                return showRedPoint;
            }

            public void setActivityCashBackButtonText(String activityCashBackButtonText) {
                this.activityCashBackButtonText = activityCashBackButtonText;
            }

            public void setActivityCashBackIconUrl(String activityCashBackIconUrl) {
                this.activityCashBackIconUrl = activityCashBackIconUrl;
            }

            public void setActivityCashBackJumpUrl(String activityCashBackJumpUrl) {
                this.activityCashBackJumpUrl = activityCashBackJumpUrl;
            }

            public void setActivityCashBackPrice(String activityCashBackPrice) {
                this.activityCashBackPrice = activityCashBackPrice;
            }

            public void setActivityCashBackTips(String activityCashBackTips) {
                this.activityCashBackTips = activityCashBackTips;
            }


            public void setActualNum(String actualNum) {
                this.actualNum = actualNum;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setBackgroundImg(ImageBean backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImg(ImageBean img) {
                this.img = img;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setLottieImg(String lottieImg) {
                this.lottieImg = lottieImg;
            }

            public void setMyIngotTag(String myIngotTag) {
                this.myIngotTag = myIngotTag;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setShowOnCorner(boolean showOnCorner) {
                this.showOnCorner = showOnCorner;
            }

            public void setShowRedPoint(boolean showRedPoint) {
                this.showRedPoint = showRedPoint;
            }

            public void setSubscriptPic(ImageBean subscriptPic) {
                this.subscriptPic = subscriptPic;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * An avatar and icon pair with no null handling. It is separate from the top-level avatar and
     * avatarFrame fields, and nothing here keeps the two in step.
     */
    public static class AvatarInfoBean implements Serializable {

        private String avatar;
        private String icon;

        public String getAvatar() {
            return avatar;
        }

        public String getIcon() {
            return icon;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Holds text and a jump link for the credit score. getCreditScore never returns null, but both
     * fields of the bean it returns can be null.
     */
    public static class CreditScoreBean implements Serializable {

        private String jumpUrl;
        private String text;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getText() {
            return text;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
