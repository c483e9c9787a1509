package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments of a community post.
 */
public class CommentModel implements Serializable {
    private List<CommentModel.DataListBean> dataList;
    private int total;

    public List<CommentModel.DataListBean> getDataList() {
        return dataList;
    }

    public int getTotal() {
        return total;
    }

    public static class DataListBean implements Serializable {
        private int commentId;
        private int childCount;
        private boolean hasExpand;
        private int parentId;
        private boolean stick;
        private boolean like;
        private int likeNum;
        private boolean isLike;
        private int viewType;
        private String avatar;
        private String userName;
        private String userLevel;
        private String comments;
        private String createdFormat;
        private String userId;
        private String extra;
        private int restCount;
        private String payTimeFormat;

        public int getCommentId() {
            return commentId;
        }

        public int getChildCount() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public void setHasExpand(boolean hasExpand) {
            this.hasExpand = hasExpand;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public boolean isHasExpand() {
            return hasExpand;
        }

        public int getParentId() {
            return parentId;
        }

        public boolean isStick() {
            return stick;
        }

        public void setStick(boolean stick) {
            this.stick = stick;
        }

        public boolean isLike() {
            return like;
        }

        public void setIsLike(boolean like) {
            this.like = like;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getComments() {
            return comments;
        }

        public String getCreatedFormat() {
            return createdFormat;
        }

        public String getUserId() {
            return userId;
        }

        public String getExtra() {
            return extra;
        }

        public int getRestCount() {
            return restCount;
        }

        public void setRestCount(int restCount) {
            this.restCount = restCount;
        }

        public String getPayTimeFormat() {
            return payTimeFormat;
        }
    }
}
