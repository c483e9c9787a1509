/*
 * Holds one page of a community recommendation feed as plain data: paging values (an end flag, a
 * next value, a page index and a total) plus a list of DataListBean rows. Each row carries an int
 * type beside several optional payloads (a video card, a hot-rank block, an activity resource,
 * page resources, a follow carousel, recommended users, tag topics and an untyped module object).
 * In this code, type 1 reads videoVo and type 9 reads myFollowVO. Most members only store and
 * return values. The logic lives in isEmptyData, DataListBean.getType, isHasFollowVo,
 * getAgentTraceInfo_ and a few VideoVoBean getters that return constants. getType consults
 * isHasFollowVo, so the type a caller sees depends on both the stored type and myFollowVO at the
 * moment of the call.
 */
package com.torbenia.wwdz.ui.community.model.rep;

import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.home.fragment.follow.model.RecommendUsersDto;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder. Nothing here checks that total matches dataList's size or that pageIndex moves
 * forward between pages, so callers must not rely on those fields agreeing.
 */
public class NewCommunityRecommendBean {

    /**
     * end has a getter but no setter in this class, so code that only uses these setters always
     * reads isEnd() as false.
     */
    private boolean end;
    /**
     * Kept as an opaque String. This class never parses or compares it, so getNext returns exactly
     * what was stored, null included.
     */
    private String next;
    private int pageIndex;
    /**
     * total is independent of dataList. For example, total may be set to 40 while dataList holds
     * 10 rows, and nothing here reconciles the two. Both ints read as 0 when never set.
     */
    private int total;
    /**
     * May be null as well as empty. Test it with isEmptyData before indexing.
     */
    private List<DataListBean> dataList;

    /**
     * Returns the stored reference, not a copy, so adding or removing rows through it changes this
     * bean's contents.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getNext() {
        return next;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Treats null and empty alike: a null list and a list of size 0 both give true. Because size()
     * is never negative, the <=0 test is true only at 0. A list holding one row gives false.
     */
    public boolean isEmptyData(){
        return  dataList == null || dataList.size()<=0;
    }

    public boolean isEnd() {
        return end;
    }

    /**
     * Stores the reference as given. Passing null or an empty list makes isEmptyData return true.
     */
    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One feed row. The stored type decides which payload matters: getAgentTraceInfo_ reads
     * videoVo only when type is 1, and getType hides type 9 when the follow carousel has no users.
     * Unlike HotRankVoBean and VideoVoBean, this class does not implement Serializable.
     */
    public static class DataListBean {

        private ActivityResourceVoBean activityResourceVO;
        private HotRankVoBean hotRankVO;
        /**
         * Untyped payload. A reader must cast it, and a cast to the wrong class fails with
         * ClassCastException where the cast is written, not here.
         */
        private Object moduleDtoObject;
        /**
         * Read by getAgentTraceInfo_ for type 1 rows, so it must be set on any row stored with
         * type 1.
         */
        private VideoVoBean videoVo;
        /**
         * Raw value as stored. Read it through getType, which can report -1 in place of 9.
         */
        private int type;
        private List<PageResourceVOSBean> pageResourceVOS;
        /**
         * No setter exists for this field in the class. It is read by getMyFollowVO and by
         * isHasFollowVo, and the latter feeds getType.
         */
        private MyFollowVOBean myFollowVO;
        private List<RecommendUsersDto> recommendUsers;
        /**
         * Exposed through getTagTopicVOList, whose name differs from the field's. There is no
         * setter, so it is null unless filled without going through one.
         */
        private List<TagTopicVOListBean> tagTopicList;
        private String agentTraceInfo_;

        public ActivityResourceVoBean getActivityResourceVO() {
            return activityResourceVO;
        }

        /**
         * Reads the raw type field, not getType, so the 9-to-minus-1 filtering has no effect here.
         * Only type 1 returns videoVo's trace value; every other type returns null. For type 1,
         * videoVo must be non-null, because it is dereferenced without a check and a null would
         * throw NullPointerException.
         */
        public String getAgentTraceInfo_() {
            if (type == 1){
                return videoVo.getAgentTraceInfo_();
            }
            return null;
        }

        public HotRankVoBean getHotRankVO() {
            return hotRankVO;
        }

        public Object getModuleDtoObject() {
            return moduleDtoObject;
        }

        public MyFollowVOBean getMyFollowVO() {
            return myFollowVO;
        }

        public List<PageResourceVOSBean> getPageResourceVOS() {
            return pageResourceVOS;
        }

        /**
         * Returns the list as stored, possibly null; no empty-list default is applied.
         */
        public List<RecommendUsersDto> getRecommendUsers() {
            return recommendUsers;
        }

        /**
         * Backed by the tagTopicList field, despite the getter's longer name.
         */
        public List<TagTopicVOListBean> getTagTopicVOList() {
            return tagTopicList;
        }

        /**
         * Worked cases: stored type 9 with an empty followUsers list gives -1; type 9 with two
         * follow users gives 9; any other stored type, say 1, comes back unchanged whatever
         * myFollowVO holds. The -1 is computed, never stored, so setType(9) followed by getType()
         * can still return -1.
         */
        public int getType() {
            // 当可滑动的关注个数为0时，不展示该item
            if (type == 9 && !isHasFollowVo()) {
                return -1;
            }
            return type;
        }

        public VideoVoBean getVideoVo() {
            return videoVo;
        }

        /**
         * The three checks must run in this order: myFollowVO may be null, then its followUsers
         * list may be null, and only then is size() safe to call. A list with one or more users
         * gives true.
         */
        public boolean isHasFollowVo() {
            return myFollowVO != null && myFollowVO.getFollowUsers() != null && myFollowVO.getFollowUsers().size() > 0;
        }

        public void setActivityResourceVO(ActivityResourceVoBean activityResourceVO) {
            this.activityResourceVO = activityResourceVO;
        }

        public void setHotRankVO(HotRankVoBean hotRankVO) {
            this.hotRankVO = hotRankVO;
        }

        public void setModuleDtoObject(Object moduleDtoObject) {
            this.moduleDtoObject = moduleDtoObject;
        }

        public void setPageResourceVOS(List<PageResourceVOSBean> pageResourceVOS) {
            this.pageResourceVOS = pageResourceVOS;
        }

        public void setRecommendUsers(List<RecommendUsersDto> recommendUsers) {
            this.recommendUsers = recommendUsers;
        }

        /**
         * Stores the raw value. Any substitution happens later, in getType.
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * Set this before calling getAgentTraceInfo_ on a row whose type is 1.
         */
        public void setVideoVo(VideoVoBean videoVo) {
            this.videoVo = videoVo;
        }

        /**
         * Activity entry with an int detailId, an image, a jump URL and an optional role card. It
         * has no logic, and it does not implement Serializable.
         */
        public static class ActivityResourceVoBean {

            private int detailId;
            private String agentTraceInfo_;
            /**
             * Typed as BannerModel.ImageBean, not as the ImageBean nested in this class, so the
             * two types are not interchangeable for this field.
             */
            private BannerModel.ImageBean image;
            private String jumpUrl;
            /**
             * May be null; no default instance is created.
             */
            private RoleInfoVOBean roleInfoVO;

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public int getDetailId() {
                return detailId;
            }

            public BannerModel.ImageBean getImage() {
                return image;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public RoleInfoVOBean getRoleInfoVO() {
                return roleInfoVO;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setDetailId(int detailId) {
                this.detailId = detailId;
            }

            public void setImage(BannerModel.ImageBean image) {
                this.image = image;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setRoleInfoVO(RoleInfoVOBean roleInfoVO) {
                this.roleInfoVO = roleInfoVO;
            }

            /**
             * Role card inside an activity entry. roleId is an int, so an unset value reads as 0
             * rather than null, and callers cannot tell "missing" from an explicit 0.
             */
            public static class RoleInfoVOBean {
                private String title;
                private String description;
                private String jumpUrl;
                private int roleId;
                private String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public String getDescription() {
                    return description;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public int getRoleId() {
                    return roleId;
                }

                public String getTitle() {
                    return title;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public void setRoleId(int roleId) {
                    this.roleId = roleId;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Width and height are ints that read as 0 when unset. Code that computes an aspect
             * ratio from them must guard against dividing by zero.
             */
            public static class ImageBean {

                private int height;
                private String url;
                private int width;

                public int getHeight() {
                    return height;
                }

                public String getUrl() {
                    return url;
                }

                public int getWidth() {
                    return width;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWidth(int width) {
                    this.width = width;
                }
            }
        }

        /**
         * Hot-rank block: a title, a right-side title with its own jump URL, and a list of videos.
         * Because it implements Serializable, every field it holds must stay serializable.
         * videoVos holds VideoVoBean, which is, but the List object itself must also be a
         * serializable implementation such as ArrayList.
         */
        public static class HotRankVoBean implements Serializable {

            private String rightTitle;
            private String rightTitleJumpUrl;
            private String title;
            /**
             * Kept in the order given. This class does not sort by hotScore or by anything else.
             */
            private List<VideoVoBean> videoVos;

            public String getRightTitle() {
                return rightTitle;
            }

            public String getRightTitleJumpUrl() {
                return rightTitleJumpUrl;
            }

            public String getTitle() {
                return title;
            }

            public List<VideoVoBean> getVideoVos() {
                return videoVos;
            }

            public void setRightTitle(String rightTitle) {
                this.rightTitle = rightTitle;
            }

            public void setRightTitleJumpUrl(String rightTitleJumpUrl) {
                this.rightTitleJumpUrl = rightTitleJumpUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVideoVos(List<VideoVoBean> videoVos) {
                this.videoVos = videoVos;
            }
        }

        /**
         * Video or post card with many display fields. Several counters (commentNum, playNum,
         * shareNum, watchNum, followTotal, hotScore) are Strings, so they are shown as given and
         * must be parsed before any arithmetic. It implements Serializable, and so do its nested
         * field types UserBean, TopicBean, circleVO, ShopBean, ContentComment and labelListBean;
         * Java serialization of a VideoVoBean depends on that.
         */
        public static class VideoVoBean implements Serializable {

            private String itemId;
            private String coverURL;
            private String videoURL;
            private UserBean user;
            /**
             * An int here, while TagTopicVOListBean keeps its topicId as a String, so matching the
             * two needs a conversion.
             */
            private int topicId;
            private String title;
            private String description;
            private String hotScore;
            private String copywriting;
            private int duration;
            private String followTotal;
            private String shareImageTitle;
            private TopicBean topic;
            private int isShelf;
            private String contentDetailJumpUrl;
            private String commentNum;
            private String passTime;
            private String certificationIcon;
            private String playNum;
            private int status;
            private String shareTips;
            private String easyComment;
            private int created;
            private String cardShowType;
            private String shareNum;
            private String offSiteTitles;
            private String avatar;
            /**
             * An int, whereas circleVO.circleId is a String. Compare them only after converting
             * one side.
             */
            private int circleId;
            private String watchNum;
            private int videoWidth;
            private String videoId;
            private int videoHeight;
            private String sceneParam;
            private int coverHeight;
            /**
             * tempLocalBelongFollowUser and belongFollowUser are separate flags. Setting one never
             * changes the other, so code that updates follow state must pick which one it reads.
             */
            private boolean tempLocalBelongFollowUser;
            private boolean belongFollowUser;
            private int coverWidth;
            private String shareH5Url;
            private boolean isMySelf;
            private String showOption;
            private List<ContentComment> contentComments;
            private boolean isRedPacket;
            private String unick;
            private String newPlayNum;
            private boolean isPlay;
            private int passTimestamp;
            private int role;
            private List<labelListBean> labelList;
            private String gifURL;
            private int gifWidth;
            private String roomId;
            private int topTime;
            private String offSiteDescription;
            /**
             * A String here, while UserBean.userId is an int.
             */
            private String userId;
            private int type;
            private boolean isFollowed;
            private int updated;
            private String avatarFrame;
            /**
             * Field and type share the name circleVO. In expressions the name resolves to the
             * field, and in declarations it resolves to the nested type.
             */
            private circleVO circleVO;
            private int liveingFlag;
            private ShopBean shop;
            /**
             * This is the value that DataListBean.getAgentTraceInfo_ returns for type 1 rows.
             */
            private String agentTraceInfo_;
            private List<String> images;

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAvatarFrame() {
                return avatarFrame;
            }

            public boolean isBelongFollowUser() {
                return belongFollowUser;
            }

            public String getCardShowType() {
                return cardShowType;
            }

            public String getCertificationIcon() {
                return certificationIcon;
            }

            public int getCircleId() {
                return circleId;
            }

            public circleVO getCircleVO() {
                return circleVO;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public List<ContentComment> getContentComments() {
                return contentComments;
            }

            public String getContentDetailJumpUrl() {
                return contentDetailJumpUrl;
            }

            public String getCopywriting() {
                return copywriting;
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

            public int getCreated() {
                return created;
            }

            public String getDescription() {
                return description;
            }

            public int getDuration() {
                return duration;
            }

            public String getEasyComment() {
                return easyComment;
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

            public String getHotScore() {
                return hotScore;
            }

            /**
             * getIndustryImage, getIndustryDesc and getAskImage have no backing field and always
             * return an empty string. Any caller test for a non-empty value on them is false.
             */
            public String getIndustryImage() {
                return "";
            }
            public String getIndustryDesc() {
                return "";
            }
            public String getAskImage() {
                return "";
            }

            public List<String> getImages() {
                return images;
            }

            /**
             * Same pattern: it returns the empty string regardless of every field in this bean.
             */
            public String getContentTopLogo(){
                return "";
            }

            /**
             * isDeleted is declared a few lines below. Java lets a method read a field declared
             * later in the class body.
             */
            public int getIsDeleted() {
                return isDeleted;
            }

            public List<labelListBean> getLabelList() {
                return labelList;
            }

            private int isDeleted;

            public int getIsShelf() {
                return isShelf;
            }

            public int getLiveingFlag() {
                return liveingFlag;
            }

            public String getItemId() {
                return itemId;
            }

            public String getNewPlayNum() {
                return newPlayNum;
            }

            public String getOffSiteDescription() {
                return offSiteDescription;
            }

            public String getOffSiteTitles() {
                return offSiteTitles;
            }

            public String getPassTime() {
                return passTime;
            }

            public int getPassTimestamp() {
                return passTimestamp;
            }

            public String getPlayNum() {
                return playNum;
            }

            public int getRole() {
                return role;
            }

            public String getRoomId() {
                return roomId;
            }

            public String getSceneParam() {
                return sceneParam;
            }

            public String getShareH5Url() {
                return shareH5Url;
            }

            public String getShareImageTitle() {
                return shareImageTitle;
            }

            public String getShareNum() {
                return shareNum;
            }

            public String getShareTips() {
                return shareTips;
            }

            public ShopBean getShop() {
                return shop;
            }

            public String getShowOption() {
                return showOption;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public int getTopTime() {
                return topTime;
            }

            public TopicBean getTopic() {
                return topic;
            }

            public int getTopicId() {
                return topicId;
            }

            public int getType() {
                return type;
            }

            public String getUnick() {
                return unick;
            }

            public int getUpdated() {
                return updated;
            }

            public UserBean getUser() {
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

            /**
             * Bean-style reader for isFollowed; the doubled "Is" comes from the field name.
             */
            public boolean isIsFollowed() {
                return isFollowed;
            }

            public boolean isIsMySelf() {
                return isMySelf;
            }

            public boolean isIsPlay() {
                return isPlay;
            }

            public boolean isIsRedPacket() {
                return isRedPacket;
            }

            public boolean isTempLocalBelongFollowUser() {
                return tempLocalBelongFollowUser;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Unlike the other setters here, this one returns this, so it can be chained, for
             * example bean.setAvatarFrame(frame).getAvatarFrame() returns frame.
             */
            public VideoVoBean setAvatarFrame(String avatarFrame) {
                this.avatarFrame = avatarFrame;
                return this;
            }

            public void setBelongFollowUser(boolean belongFollowUser) {
                this.belongFollowUser = belongFollowUser;
            }

            public void setCardShowType(String cardShowType) {
                this.cardShowType = cardShowType;
            }

            public void setCertificationIcon(String certificationIcon) {
                this.certificationIcon = certificationIcon;
            }

            public void setCircleId(int circleId) {
                this.circleId = circleId;
            }

            public void setCircleVO(circleVO circleVO) {
                this.circleVO = circleVO;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            public void setContentComments(List<ContentComment> contentComments) {
                this.contentComments = contentComments;
            }

            public void setContentDetailJumpUrl(String contentDetailJumpUrl) {
                this.contentDetailJumpUrl = contentDetailJumpUrl;
            }

            public void setCopywriting(String copywriting) {
                this.copywriting = copywriting;
            }

            public void setCoverHeight(int coverHeight) {
                this.coverHeight = coverHeight;
            }

            public void setCoverURL(String coverURL) {
                this.coverURL = coverURL;
            }

            public void setCoverWidth(int coverWidth) {
                this.coverWidth = coverWidth;
            }

            public void setCreated(int created) {
                this.created = created;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setEasyComment(String easyComment) {
                this.easyComment = easyComment;
            }

            public void setFollowTotal(String followTotal) {
                this.followTotal = followTotal;
            }

            public void setGifWidth(int gifWidth) {
                this.gifWidth = gifWidth;
            }

            public void setHotScore(String hotScore) {
                this.hotScore = hotScore;
            }

            public void setIsDeleted(int isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setIsFollowed(boolean isFollowed) {
                this.isFollowed = isFollowed;
            }

            public void setIsMySelf(boolean isMySelf) {
                this.isMySelf = isMySelf;
            }

            public void setIsPlay(boolean isPlay) {
                this.isPlay = isPlay;
            }

            public void setIsRedPacket(boolean isRedPacket) {
                this.isRedPacket = isRedPacket;
            }

            public void setIsShelf(int isShelf) {
                this.isShelf = isShelf;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setLabelList(List<labelListBean> labelList) {
                this.labelList = labelList;
            }

            public void setOffSiteDescription(String offSiteDescription) {
                this.offSiteDescription = offSiteDescription;
            }

            public void setOffSiteTitles(String offSiteTitles) {
                this.offSiteTitles = offSiteTitles;
            }

            public void setPassTime(String passTime) {
                this.passTime = passTime;
            }

            public void setPassTimestamp(int passTimestamp) {
                this.passTimestamp = passTimestamp;
            }

            public void setPlayNum(String playNum) {
                this.playNum = playNum;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setShareH5Url(String shareH5Url) {
                this.shareH5Url = shareH5Url;
            }

            public void setShareImageTitle(String shareImageTitle) {
                this.shareImageTitle = shareImageTitle;
            }

            public void setShareNum(String shareNum) {
                this.shareNum = shareNum;
            }

            public void setShareTips(String shareTips) {
                this.shareTips = shareTips;
            }

            public void setShop(ShopBean shop) {
                this.shop = shop;
            }

            public void setShowOption(String showOption) {
                this.showOption = showOption;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Only this setter changes tempLocalBelongFollowUser; belongFollowUser keeps whatever
             * value it had.
             */
            public void setTempLocalBelongFollowUser(boolean tempLocalBelongFollowUser) {
                this.tempLocalBelongFollowUser = tempLocalBelongFollowUser;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTopTime(int topTime) {
                this.topTime = topTime;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUnick(String unick) {
                this.unick = unick;
            }

            public void setUpdated(int updated) {
                this.updated = updated;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setVideoHeight(int videoHeight) {
                this.videoHeight = videoHeight;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public void setVideoURL(String videoURL) {
                this.videoURL = videoURL;
            }

            public void setVideoWidth(int videoWidth) {
                this.videoWidth = videoWidth;
            }

            public void setWatchNum(String watchNum) {
                this.watchNum = watchNum;
            }

            /**
             * Circle card attached to a video. Its circleId is a String, while the enclosing
             * VideoVoBean keeps circleId as an int.
             */
            public static class circleVO implements Serializable {
                private String circleId;
                private String title;
                private String interactiveNum;
                private String shareImage;
                /**
                 * isFollowed and isTempLocalFollowed are independent. Each has its own setter, and
                 * neither setter touches the other flag.
                 */
                private boolean isFollowed;
                private boolean isTempLocalFollowed;
                private String agentTraceInfo_;
                private String jumpUrl;

                public String getAgentTraceInfo_() {
                    return agentTraceInfo_;
                }

                public String getCircleId() {
                    return circleId;
                }

                public String getInteractiveNum() {
                    return interactiveNum;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public String getShareImage() {
                    return shareImage;
                }

                public String getTitle() {
                    return title;
                }

                public boolean isFollowed() {
                    return isFollowed;
                }

                public boolean isTempLocalFollowed() {
                    return isTempLocalFollowed;
                }

                public void setAgentTraceInfo_(String agentTraceInfo_) {
                    this.agentTraceInfo_ = agentTraceInfo_;
                }

                public void setCircleId(String circleId) {
                    this.circleId = circleId;
                }

                /**
                 * Writes isFollowed. The accessor pair is named setFollowed and isFollowed,
                 * dropping the field's "is" prefix.
                 */
                public void setFollowed(boolean followed) {
                    isFollowed = followed;
                }

                public void setInteractiveNum(String interactiveNum) {
                    this.interactiveNum = interactiveNum;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public void setShareImage(String shareImage) {
                    this.shareImage = shareImage;
                }

                /**
                 * Writes isTempLocalFollowed only. The server-side isFollowed flag is left as it
                 * was.
                 */
                public void setTempLocalFollowed(boolean tempLocalFollowed) {
                    isTempLocalFollowed = tempLocalFollowed;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Every String field starts as "", so on a fresh instance each getter returns an empty
             * string rather than null. A getter can still return null if a setter was passed null.
             * likeNum and replayNum are Strings and must be parsed before counting.
             */
            public static class ContentComment implements Serializable {
                private String commentId = "";
                private String userId = "";
                private String userName = "";
                private String comments = "";
                private String likeNum = "";
                private String replayNum = "";
                private String created = "";
                private String type = "";
                private String userAvatar = "";
                private String videoId = "";
                private String hintComment = "";
                private String currentUserId = "";

                public String getCommentId() {
                    return commentId;
                }

                public String getComments() {
                    return comments;
                }

                public String getCreated() {
                    return created;
                }

                public String getCurrentUserId() {
                    return currentUserId;
                }

                public String getHintComment() {
                    return hintComment;
                }

                public String getLikeNum() {
                    return likeNum;
                }

                public String getReplayNum() {
                    return replayNum;
                }

                public String getType() {
                    return type;
                }

                public String getUserAvatar() {
                    return userAvatar;
                }

                public String getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public String getVideoId() {
                    return videoId;
                }

                public void setCommentId(String commentId) {
                    this.commentId = commentId;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public void setCreated(String created) {
                    this.created = created;
                }

                public void setCurrentUserId(String currentUserId) {
                    this.currentUserId = currentUserId;
                }

                public void setHintComment(String hintComment) {
                    this.hintComment = hintComment;
                }

                public void setLikeNum(String likeNum) {
                    this.likeNum = likeNum;
                }

                public void setReplayNum(String replayNum) {
                    this.replayNum = replayNum;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUserAvatar(String userAvatar) {
                    this.userAvatar = userAvatar;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public void setVideoId(String videoId) {
                    this.videoId = videoId;
                }

            }


            /**
             * Label icon whose width and height are Strings. Sizing code must parse them and
             * handle a null or non-numeric value, which would make Integer.parseInt throw
             * NumberFormatException.
             */
            public static class labelListBean implements Serializable {
                private String icon;
                private String width;
                private String height;

                public String getHeight() {
                    return height;
                }

                public String getIcon() {
                    return icon;
                }

                public String getWidth() {
                    return width;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setWidth(String width) {
                    this.width = width;
                }
            }

            /**
             * Shop summary. shopId is an int, so it reads as 0 when unset.
             */
            public static class ShopBean implements Serializable {
                private int shopId;
                private String name;
                private String logo;

                public String getLogo() {
                    return logo;
                }

                public String getName() {
                    return name;
                }

                public int getShopId() {
                    return shopId;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }
            }

            /**
             * Topic details. topicId, type and the three counters are ints that default to 0,
             * unlike VideoVoBean's String counters.
             */
            public static class TopicBean implements Serializable {

                private int topicId;
                private String topicUrl;
                private int type;
                private String title;
                private String description;
                private String shareImage;
                private String bgImage;
                private int postNum;
                private int partNum;
                private int browseNum;

                public String getBgImage() {
                    return bgImage;
                }

                public int getBrowseNum() {
                    return browseNum;
                }

                public String getDescription() {
                    return description;
                }

                public int getPartNum() {
                    return partNum;
                }

                public int getPostNum() {
                    return postNum;
                }

                public String getShareImage() {
                    return shareImage;
                }

                public String getTitle() {
                    return title;
                }

                public int getTopicId() {
                    return topicId;
                }

                public String getTopicUrl() {
                    return topicUrl;
                }

                public int getType() {
                    return type;
                }

                public void setBgImage(String bgImage) {
                    this.bgImage = bgImage;
                }

                public void setBrowseNum(int browseNum) {
                    this.browseNum = browseNum;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setPartNum(int partNum) {
                    this.partNum = partNum;
                }

                public void setPostNum(int postNum) {
                    this.postNum = postNum;
                }

                public void setShareImage(String shareImage) {
                    this.shareImage = shareImage;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTopicId(int topicId) {
                    this.topicId = topicId;
                }

                public void setTopicUrl(String topicUrl) {
                    this.topicUrl = topicUrl;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }

            /**
             * Author summary. userId is an int here, while VideoVoBean.userId and
             * FollowUsersBean.userId are Strings, so matching users across these types needs a
             * conversion.
             */
            public static class UserBean implements Serializable {

                private int userId;
                private String unick;
                private String avatar;
                private int level;

                public String getAvatar() {
                    return avatar;
                }

                public int getLevel() {
                    return level;
                }

                public String getUnick() {
                    return unick;
                }

                public int getUserId() {
                    return userId;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setUnick(String unick) {
                    this.unick = unick;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }
            }
        }

        /**
         * Page resource entry. Its detailId is a String, while ActivityResourceVoBean holds
         * detailId as an int. Its type field is separate from DataListBean.type, and the class
         * does not implement Serializable.
         */
        public static class PageResourceVOSBean {

            private String detailId;
            private String agentTraceInfo_;
            private BannerModel.ImageBean image;
            private String jumpUrl;
            private int type;

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public String getDetailId() {
                return detailId;
            }

            public BannerModel.ImageBean getImage() {
                return image;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public int getType() {
                return type;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            public void setImage(BannerModel.ImageBean image) {
                this.image = image;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Follow carousel block read for type 9 rows. DataListBean.getType reports -1 unless
         * followUsers holds at least one entry.
         */
        public static class MyFollowVOBean {

            private String leftTitle;
            private String rightTitle;
            private String rightTitleJumpUrl;
            /**
             * May be null or empty. In both cases isHasFollowVo is false and the row's type reads
             * as -1.
             */
            private List<FollowUsersBean> followUsers;

            public List<FollowUsersBean> getFollowUsers() {
                return followUsers;
            }

            public String getLeftTitle() {
                return leftTitle;
            }

            public String getRightTitle() {
                return rightTitle;
            }

            public String getRightTitleJumpUrl() {
                return rightTitleJumpUrl;
            }

            /**
             * Replacing this list with an empty one or null changes the owning row's getType
             * result from 9 to -1 on the next call.
             */
            public void setFollowUsers(List<FollowUsersBean> followUsers) {
                this.followUsers = followUsers;
            }

            public void setLeftTitle(String leftTitle) {
                this.leftTitle = leftTitle;
            }

            public void setRightTitle(String rightTitle) {
                this.rightTitle = rightTitle;
            }

            public void setRightTitleJumpUrl(String rightTitleJumpUrl) {
                this.rightTitleJumpUrl = rightTitleJumpUrl;
            }

            /**
             * One followed user in the carousel. isLiving has a getter but no setter, so code that
             * only uses these setters reads it as false.
             */
            public static class FollowUsersBean {

                private String userId;
                private String avatar;
                private String unick;
                private String agentTraceInfo_;
                private boolean isLiving;
                private String jumpUrl;
                private boolean isFollowed;
                private String description;
                private String avatarFrame;

                public String getAgentTraceInfo_() {
                    return agentTraceInfo_;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getAvatarFrame() {
                    return avatarFrame;
                }

                public String getDescription() {
                    return description;
                }

                public String getJumpUrl() {
                    return jumpUrl;
                }

                public String getUnick() {
                    return unick;
                }

                public String getUserId() {
                    return userId;
                }

                public boolean isIsFollowed() {
                    return isFollowed;
                }

                public boolean isLiving() {
                    return isLiving;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                /**
                 * Returns this, as VideoVoBean.setAvatarFrame does, so the call can be chained.
                 */
                public FollowUsersBean setAvatarFrame(String avatarFrame) {
                    this.avatarFrame = avatarFrame;
                    return this;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                /**
                 * Writes isFollowed. Read it back through isIsFollowed, not isFollowed.
                 */
                public void setIsFollowed(boolean followed) {
                    isFollowed = followed;
                }

                public void setJumpUrl(String jumpUrl) {
                    this.jumpUrl = jumpUrl;
                }

                public void setUnick(String unick) {
                    this.unick = unick;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }
        }

        /**
         * Tag topic entry. topicId and topicHot are Strings, so ordering by heat needs parsing.
         * There is no setter for agentTraceInfo_, so it stays null unless filled without going
         * through one.
         */
        public static class TagTopicVOListBean {

            private String jumpUrl;
            private String labelIcon;
            private String topicHot;
            private String topicId;
            private String topicTitle;
            private String agentTraceInfo_;

            public String getAgentTraceInfo_() {
                return agentTraceInfo_;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getLabelIcon() {
                return labelIcon;
            }

            public String getTopicHot() {
                return topicHot;
            }

            public String getTopicId() {
                return topicId;
            }

            public String getTopicTitle() {
                return topicTitle;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setLabelIcon(String labelIcon) {
                this.labelIcon = labelIcon;
            }

            public void setTopicHot(String topicHot) {
                this.topicHot = topicHot;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public void setTopicTitle(String topicTitle) {
                this.topicTitle = topicTitle;
            }
        }
    }
}
