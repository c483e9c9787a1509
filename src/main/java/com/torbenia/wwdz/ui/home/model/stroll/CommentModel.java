/*
 * Serializable page of comments: total, pageIndex, pageSize and pageCount describe the page, and
 * dataList holds DataListBean rows. Each row may carry its own CommentModel in commentListVO, so a
 * page nests into a tree of reply pages of the same shape. Rows keep numeric ids and timestamps as
 * int, whereas CommentData uses strings and longs. Row defaults are viewType 10000 and hasExpand
 * false. Some row getters replace a null or empty value with an empty string, while the others
 * return the stored field unchanged.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentModel implements Serializable {

    private int total;
    /**
     * Declared as Object, so it keeps whatever value it is given, whether a number, a string or
     * null, and a caller must check its type before treating it as a count.
     */
    private Object pageCount;
    private int pageIndex;
    private int pageSize;
    /**
     * getDataList returns this list itself, so any change made through it alters the page.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public Object getPageCount() {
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

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setPageCount(Object pageCount) {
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
     * One comment row; its viewType starts at 10000, a value distinct from the 10002 to 10004
     * markers in CommentData.
     */
    public static class DataListBean implements Serializable{
        private int viewType = 10000;
        private String avatar;
        private String certificationIcon;
        private int childCount;
        /**
         * Held as an int, so an id can be at most Integer.MAX_VALUE (2147483647); CommentData
         * holds the same id as a string.
         */
        private int commentId;
        private String commentImage;
        /**
         * Nested page of replies with the same shape as the outer model, null until set; only the
         * data limits how deep the tree goes.
         */
        private CommentModel commentListVO;
        private String commentVideo;
        private String comments;
        private String copywriting;
        /**
         * created and updated are ints, so they can hold at most 2147483647; createdFormat carries
         * a display string alongside them.
         */
        private int created;
        private String createdFormat;
        private String extra;
        private boolean isLike;
        private int likeNum;
        private int parentId;
        private int replayNum;
        private boolean isStick;
        private String payTimeFormat;
        private int restCount;
        /**
         * Expansion flag that starts false; setHasExpand and isHasExpand are its only accessors,
         * and nothing else in the row changes it.
         */
        private boolean hasExpand = false;

        private int role;
        private int updated;
        private int userId;
        private int userLevel;
        private String userLevelName;
        private String userName;
        private List<LabelBean> labels;
        private String shopId;

        public String getAvatar() {
            return avatar;
        }

        public String getCertificationIcon() {
            return certificationIcon;
        }

        public int getChildCount() {
            return childCount;
        }

        public int getCommentId() {
            return commentId;
        }

        public String getCommentImage() {
            return commentImage;
        }

        public CommentModel getCommentListVO() {
            return commentListVO;
        }

        public String getCommentVideo() {
            return commentVideo;
        }

        public String getComments() {
            return comments;
        }

        /**
         * Getter spelled getCopyWriting, with a capital W, for the field copywriting; like
         * certificationIcon, this field has no setter here.
         */
        public String getCopyWriting() {
            return copywriting;
        }

        public int getCreated() {
            return created;
        }

        /**
         * Returns an empty string when createdFormat is null or empty, so callers never get null;
         * for example, an unset field yields "" while "abc" yields "abc".
         */
        public String getCreatedFormat() {
            if(TextUtils.isEmpty(createdFormat)){
                return "";
            }
            return createdFormat;
        }

        public String getExtra() {
            return extra;
        }

        public List<LabelBean> getLabels() {
            return labels;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getParentId() {
            return parentId;
        }
        /**
         * Applies the same null-to-empty rule as getCreatedFormat to payTimeFormat, a field that
         * has no setter in this row.
         */
        public String getPayTimeFormat() {
            if(TextUtils.isEmpty(payTimeFormat)){
                return "";
            }
            return payTimeFormat;
        }

        public int getReplayNum() {
            return replayNum;
        }

        public int getRestCount() {
            return restCount;
        }

        public int getRole() {
            return role;
        }

        public String getShopId() {
            return shopId;
        }

        public int getUpdated() {
            return updated;
        }

        public int getUserId() {
            return userId;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getUserLevelName() {
            return userLevelName;
        }

        /**
         * A null or empty userName comes back as an empty string; getters such as getAvatar and
         * getComments do not do this and can return null.
         */
        public String getUserName() {
            if(TextUtils.isEmpty(userName)){
                return "";
            }
            return userName;
        }

        public int getViewType() {
            return viewType;
        }

        public boolean isHasExpand() {
            return hasExpand;
        }

        /**
         * isIsLike and setIsLike both access the isLike field, with the is prefix doubled in their
         * names.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public boolean isStick() {
            return isStick;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setCommentImage(String commentImage) {
            this.commentImage = commentImage;
        }

        public void setCommentListVO(CommentModel commentListVO) {
            this.commentListVO = commentListVO;
        }

        public void setCommentVideo(String commentVideo) {
            this.commentVideo = commentVideo;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public void setCreatedFormat(String createdFormat) {
            this.createdFormat = createdFormat;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setHasExpand(boolean hasExpand) {
            this.hasExpand = hasExpand;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public void setLabels(List<LabelBean> labels) {
            this.labels = labels;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setReplayNum(int replayNum) {
            this.replayNum = replayNum;
        }

        public void setRestCount(int restCount) {
            this.restCount = restCount;
        }

        /**
         * Writes the boolean isStick; unlike CommentData, the row has no int stick field.
         */
        public void setStick(boolean stick) {
            isStick = stick;
        }

        public void setUpdated(int updated) {
            this.updated = updated;
        }

        public void setUserId(int userId) {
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

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        /**
         * Label image descriptor whose height, icon and width are mapped by Gson; height and width
         * stay 0 when their keys are missing.
         */
        public static class LabelBean implements Serializable{
            @SerializedName("height")
            private int height;
            @SerializedName("icon")
            private String icon;
            @SerializedName("width")
            private int width;

            public int getHeight() {
                return height;
            }

            public String getIcon() {
                return icon;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }

    }
}
