/*
 * Models a paged list of comments. The outer bean holds page counters and a list of DataListDTO
 * entries, and each entry may hold a CommentListVODTO whose own dataList is again DataListDTO, so
 * replies nest with the same type. String and list getters turn null into empty values, while int
 * and long fields stay zero until set. An entry's extra field is JSON text that getExtraBean
 * parses into ExtraBean on demand. Positions, random id and reply mode are plain ints that only
 * change through their setters.
 */
package com.torbenia.wwdz.ui.onePrice.model;

import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListBean implements Serializable {
    /**
     * Holds the entries of this page. getDataList returns a new empty list when this is null, and
     * that list is not stored.
     */
    private List<DataListDTO> dataList;
    private int pageCount; //页总数
    private int pageIndex;//当前页码
    private int pageSize;//每页个数
    private int total;//总个数

    public List<DataListDTO> getDataList() {
        return dataList == null ? new ArrayList<>() : dataList;
    }

    /**
     * None of the page counters is computed here. Each holds whatever was set and stays 0 when
     * never set.
     */
    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setDataList(List<DataListDTO> dataList) {
        // Stores the given list itself, so later changes to that list are seen through
        // getDataList.
        this.dataList = dataList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Represents one comment. The same class serves top-level comments and replies, since
     * commentListVO.dataList holds DataListDTO entries too. Java serialization of an entry also
     * writes its nested replies and labels.
     */
    public static class DataListDTO implements Serializable {
        private String avatar;  //头像
        private String certificationIcon; //认证图标
        private String commentId;   //留言id
        private String commentImage;  //评论图片
        private String commentVideo;  //评论动态视频
        private String comments; //留言信息--详情
        private long created;//留言创建时间
        private String createdFormat; //格式化后的创建时间
        private String extra;   //额外字段，JSON格式，可解析为ExtraBean
        private boolean isLike; //是否点赞
        /**
         * The elements have no declared type. Java serialization of this bean fails at runtime if
         * any element is not Serializable.
         */
        private List<?> labels; //标签
        private int likeNum;  //点赞数
        private String parentId; //父级回复id
        private int replayNum;  //回复数
        private int role;  //角色
        private String storey;  //楼层顺序
        private int type;  //评论类型
        private long updated;  //留言更新时间
        private String userHomeUrl;  //用户主页链接
        private String userId;   //用户id
        private int userLevel; //用户等级
        private String userLevelName;  //用户等级名称
        private String userName;  //用户名字
        /**
         * Boolean pin flag, read by isStick and independent of the int stick field below.
         */
        private boolean isStick;

        //子评论分页数据
        private CommentListVODTO commentListVO;

        //店铺id
        private String shopId;

        private CommentListVODTO.ExtraBean extraBean;

        //置顶
        private int stick;
        private long stickTime;

        /**
         * Like the other String getters of these classes, this turns null into an empty string so
         * callers need no null check. The setters still store null as given.
         */
        public String getCertificationIcon() {
            return certificationIcon == null ? "" : certificationIcon;
        }

        //子pos
        private int childPosition;

        /**
         * childPosition defaults to 0 until set, so an entry whose position was never set reads as
         * index 0 and cannot be told apart from a real first child. The same holds for position.
         */
        public void setChildPosition(int childPosition) {
            this.childPosition = childPosition;
        }

        public int getChildPosition() {
            return childPosition;
        }

        //父pos
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Defaults to 0 when never set. Nothing in this class generates or checks the value.
         */
        private int randomId;

        public int getRandomId() {
            return randomId;
        }

        public void setRandomId(int randomId) {
            this.randomId = randomId;
        }

        /**
         * How a locally posted comment was made (set by ReplyCommentsDialog): 1 a new top-level
         * comment, 2 a reply to a comment, 3 a reply inside a comment's replies.
         */
        private int replyMode;

        /**
         * Returns 0, which is none of the modes listed above, for any entry whose mode was never
         * set.
         */
        public int getReplyMode() {
            return replyMode;
        }

        public void setReplyMode(int replyMode) {
            this.replyMode = replyMode;
        }

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        /**
         * An empty result means either that no id was set or that the id was set as empty text;
         * the two cases look the same here.
         */
        public String getCommentId() {
            return commentId == null ? "" : commentId;
        }

        public String getCommentImage() {
            return commentImage == null ? "" : commentImage;
        }

        /**
         * When commentListVO is null, this returns a new empty CommentListVODTO each time without
         * storing it, so setters called on the result are lost. Call setCommentListVO first when
         * the entry needs replies stored.
         */
        public CommentListVODTO getCommentListVO() {
            return commentListVO == null ? new CommentListVODTO() : commentListVO;
        }

        public String getCommentVideo() {
            return commentVideo == null ? "" : commentVideo;
        }

        public String getComments() {
            return comments == null ? "" : comments;
        }

        public long getCreated() {
            return created;
        }

        public String getCreatedFormat() {
            return createdFormat == null ? "" : createdFormat;
        }

        /**
         * Returns the raw JSON text, or an empty string when unset. getExtraBean reads the field
         * directly rather than going through this getter.
         */
        public String getExtra() {
            return extra == null ? "" : extra;
        }

        /**
         * Parses extra through GsonUtil.fromJson2 on every call. When extra is null or empty text,
         * as judged by ValueUtils.isNotEmptyText, it returns null without parsing, so callers must
         * handle a null result.
         */
        public CommentListVODTO.ExtraBean getExtraBean() {
            return ValueUtils.isNotEmptyText(extra) ? GsonUtil.fromJson2(extra, CommentListVODTO.ExtraBean.class) : null;
        }

        /**
         * Returns the raw count for arithmetic; getLikeNum below gives the text form.
         */
        public int getIntLikeNum() {
            return likeNum;
        }

        public List<?> getLabels() {
            return labels == null ? new ArrayList<>() : labels;
        }

        /**
         * Returns the text form of the count. A count of 0 gives an empty string, 12 gives "12",
         * and a negative count is printed as is, for example "-1".
         */
        public String getLikeNum() {
            return likeNum == 0 ? "" : String.valueOf(likeNum);
        }

        public String getParentId() {
            return parentId == null ? "" : parentId;
        }

        /**
         * Returned as set, not derived from the size of commentListVO's dataList, so the two can
         * differ.
         */
        public int getReplayNum() {
            return replayNum;
        }

        public int getRole() {
            return role;
        }

        public String getShopId() {
            return shopId == null ? "" : shopId;
        }

        public int getStick() {
            return stick;
        }

        public long getStickTime() {
            return stickTime;
        }

        public String getStorey() {
            return storey == null ? "" : storey;
        }

        public int getType() {
            return type;
        }

        public long getUpdated() {
            return updated;
        }

        public String getUserHomeUrl() {
            return userHomeUrl == null ? "" : userHomeUrl;
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getUserLevelName() {
            return userLevelName == null ? "" : userLevelName;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public boolean isLike() {
            return isLike;
        }

        public boolean isStick() {
            return isStick;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCertificationIcon(String certificationIcon) {
            this.certificationIcon = certificationIcon;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCommentImage(String commentImage) {
            this.commentImage = commentImage;
        }

        public void setCommentListVO(CommentListVODTO commentListVO) {
            this.commentListVO = commentListVO;
        }

        public void setCommentVideo(String commentVideo) {
            this.commentVideo = commentVideo;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        /**
         * Does not update createdFormat. The formatted time is a separate field that keeps its own
         * value.
         */
        public void setCreated(long created) {
            this.created = created;
        }

        public void setCreatedFormat(String createdFormat) {
            this.createdFormat = createdFormat;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setExtraBean(CommentListVODTO.ExtraBean extraBean) {
            this.extraBean = extraBean;
        }

        public void setLabels(List<?> labels) {
            this.labels = labels;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setReplayNum(int replayNum) {
            this.replayNum = replayNum;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        /**
         * Overloaded with setStick(boolean) below. An int argument writes stick, and a boolean
         * writes isStick, so setStick(1) leaves isStick false and neither overload updates the
         * other field.
         */
        public void setStick(int stick) {
            this.stick = stick;
        }

        public void setStickTime(long stickTime) {
            this.stickTime = stickTime;
        }

        public void setStick(boolean stick) {
            isStick = stick;
        }

        public void setStorey(String storey) {
            this.storey = storey;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdated(long updated) {
            this.updated = updated;
        }

        public void setUserHomeUrl(String userHomeUrl) {
            this.userHomeUrl = userHomeUrl;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserLevelName(String userLevelName) {
            this.userLevelName = userLevelName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Holds a paged set of replies under one comment. Its dataList reuses DataListDTO, so a
         * reply may itself carry a CommentListVODTO. currentPageIndex is a separate counter from
         * pageIndex, and this class advances neither.
         */
        public static class CommentListVODTO implements Serializable {

            private int currentPageIndex;//当前界面下标
            private List<DataListDTO> dataList;
            private int pageCount;//下级留言总页数
            private int pageIndex;//当前默认页数
            private int pageSize;//当前每次加载条数
            private int total; //下级评论总个数

            public int getCurrentPageIndex() {
                return currentPageIndex;
            }

            /**
             * Returns a new empty list, not stored, when dataList is null. Add replies through
             * setDataList rather than to the returned empty list.
             */
            public List<DataListDTO> getDataList() {
                return dataList == null ? new ArrayList<>() : dataList;
            }

            /**
             * The reply page counters are stored as given. For example, pageCount 3 with pageIndex
             * 1 are just two numbers here, and no method compares them to decide whether more
             * pages exist.
             */
            public int getPageCount() {
                return pageCount;
            }

            public int getPageIndex() {
                return pageIndex;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getTotal() {
                return total;
            }

            public void setCurrentPageIndex(int currentPageIndex) {
                this.currentPageIndex = currentPageIndex;
            }

            public void setDataList(List<DataListDTO> dataList) {
                this.dataList = dataList;
            }

            public void setPageCount(int pageCount) {
                this.pageCount = pageCount;
            }

            public void setPageIndex(int pageIndex) {
                this.pageIndex = pageIndex;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Holds the same comment fields as DataListDTO, but without the shop id, positions,
             * random id, reply mode and nested replies. Unlike the other classes in this file, it
             * does not implement Serializable.
             */
            public static class CommentDataListDTO {
                private String avatar; //层主头像
                private String commentId; //留言id
                private String commentImage; //评论图片
                private String commentVideo; //评论动态视频
                private String comments;   //留言信息--详情
                private long created; //留言创建时间
                private String createdFormat;  //格式化后的创建时间
                private String extra; //额外字段，JSON格式，可解析为ExtraBean
                private boolean isLike;//是否点赞
                private List<?> labels;//标签
                private int likeNum;  //点赞数
                private String parentId;  //父级回复id
                private int replayNum; //回复数
                private int role;  //角色
                private int stick;//置顶
                private long stickTime;//置顶时间
                private int type;// 评论类型
                private long updated; //留言更新时间
                private String userHomeUrl;  //主页链接地址
                private String userId;  //用户id
                private int userLevel;  //用户等级
                private String userLevelName;  //用户等级名称
                private String userName; //用户名字
                private boolean isStick;

                public String getAvatar() {
                    return avatar == null ? "" : avatar;
                }

                public String getCommentId() {
                    return commentId == null ? "" : commentId;
                }

                public String getCommentImage() {
                    return commentImage == null ? "" : commentImage;
                }

                public String getCommentVideo() {
                    return commentVideo == null ? "" : commentVideo;
                }

                public String getComments() {
                    return comments == null ? "" : comments;
                }

                public long getCreated() {
                    return created;
                }

                public String getCreatedFormat() {
                    return createdFormat == null ? "" : createdFormat;
                }

                public String getExtra() {
                    return extra == null ? "" : extra;
                }

                /**
                 * Does the same parse as DataListDTO.getExtraBean: it returns null when extra is
                 * null or empty, and otherwise calls GsonUtil.fromJson2 on every call.
                 */
                public CommentListVODTO.ExtraBean getExtraBean() {
                    return ValueUtils.isNotEmptyText(extra) ? GsonUtil.fromJson2(extra, ExtraBean.class) : null;
                }

                public List<?> getLabels() {
                    return labels == null ? new ArrayList<>() : labels;
                }

                /**
                 * Returns an empty string for zero, and the decimal text of any other count.
                 */
                public String getLikeNum() {
                    return likeNum == 0 ? "" : String.valueOf(likeNum);
                }

                public String getParentId() {
                    return parentId == null ? "" : parentId;
                }

                public int getReplayNum() {
                    return replayNum;
                }

                public int getRole() {
                    return role;
                }

                public int getStick() {
                    return stick;
                }

                public long getStickTime() {
                    return stickTime;
                }

                public int getType() {
                    return type;
                }

                public long getUpdated() {
                    return updated;
                }

                public String getUserHomeUrl() {
                    return userHomeUrl == null ? "" : userHomeUrl;
                }

                public String getUserId() {
                    return userId == null ? "" : userId;
                }

                public int getUserLevel() {
                    return userLevel;
                }

                public String getUserLevelName() {
                    return userLevelName == null ? "" : userLevelName;
                }

                public String getUserName() {
                    return userName == null ? "" : userName;
                }

                public boolean isLike() {
                    return isLike;
                }

                public boolean isStick() {
                    return isStick;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setCommentId(String commentId) {
                    this.commentId = commentId;
                }

                public void setCommentImage(String commentImage) {
                    this.commentImage = commentImage;
                }

                public void setCommentVideo(String commentVideo) {
                    this.commentVideo = commentVideo;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public void setCreated(long created) {
                    this.created = created;
                }

                public void setCreatedFormat(String createdFormat) {
                    this.createdFormat = createdFormat;
                }

                public void setExtra(String extra) {
                    this.extra = extra;
                }

                public void setLabels(List<?> labels) {
                    this.labels = labels;
                }

                public void setLike(boolean like) {
                    isLike = like;
                }

                public void setLikeNum(int likeNum) {
                    this.likeNum = likeNum;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }

                public void setReplayNum(int replayNum) {
                    this.replayNum = replayNum;
                }

                public void setRole(int role) {
                    this.role = role;
                }

                /**
                 * As in DataListDTO, setStick(int) and setStick(boolean) write different fields.
                 */
                public void setStick(int stick) {
                    this.stick = stick;
                }

                public void setStick(boolean stick) {
                    isStick = stick;
                }

                public void setStickTime(long stickTime) {
                    this.stickTime = stickTime;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setUpdated(long updated) {
                    this.updated = updated;
                }

                public void setUserHomeUrl(String userHome) {
                    this.userHomeUrl = userHome;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public void setUserLevel(int userLevel) {
                    this.userLevel = userLevel;
                }

                public void setUserLevelName(String userLevelName) {
                    this.userLevelName = userLevelName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }

            /**
             * Describes the shape of the JSON held in a comment's extra string, as built by
             * getExtraBean. userId is an int here while the comment classes keep userId as a
             * String, so comparing the two needs a conversion.
             */
            public static class ExtraBean implements Serializable {
                private int contentId; //内容id
                private String deviceInfo; //设备详情
                private String osVersion; //系统版本
                private int role;  //身份
                private String userHomeUrl;  //用户主页链接
                private int userId;//用户id
                private String userName;//用户名字

                public int getContentId() {
                    return contentId;
                }

                /**
                 * The String fields come back as empty strings rather than null, while the int
                 * fields stay 0 when never set.
                 */
                public String getDeviceInfo() {
                    return deviceInfo == null ? "" : deviceInfo;
                }

                public String getOsVersion() {
                    return osVersion == null ? "" : osVersion;
                }

                public int getRole() {
                    return role;
                }

                public String getUserHomeUrl() {
                    return userHomeUrl == null ? "" : userHomeUrl;
                }

                public int getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName == null ? "" : userName;
                }

                public void setContentId(int contentId) {
                    this.contentId = contentId;
                }

                public void setDeviceInfo(String deviceInfo) {
                    this.deviceInfo = deviceInfo;
                }

                public void setOsVersion(String osVersion) {
                    this.osVersion = osVersion;
                }

                public void setRole(int role) {
                    this.role = role;
                }

                public void setUserHomeUrl(String userHomeUrl) {
                    this.userHomeUrl = userHomeUrl;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
