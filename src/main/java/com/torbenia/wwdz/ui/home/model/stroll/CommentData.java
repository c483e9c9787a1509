/*
 * Serializable comment entry whose commentId alone decides equality, so two instances with the
 * same id count as one in hash-based collections and list lookups even when their text or counts
 * differ. Each entry can hold a nested PageData page of child CommentData in commentListVO, which
 * forms a tree of replies. Besides the server fields it carries list display state: viewType, a
 * pageIndex that starts at 1, and restCount. It has two separate stick fields, an int and a
 * boolean, and the overloaded setStick setters choose between them by argument type.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CommentData implements Serializable {

    /**
     * Row type markers for a comment list; CommentData never reads them itself and only stores
     * whatever value is passed to setViewType.
     */
    public static final int EXPAND_INITIAL_VIEW_TYPE = 10002; //展开初始view
    public static final int EXPAND_VIEW_TYPE = 10003; // 展开view
    public static final int COLLAPSED_VIEW_TYPE = 10004; // 收起view

    /**
     * Starts at 0, which matches none of the three constants above, until setViewType is called.
     */
    private int viewType;
    /**
     * Starts at 1 rather than 0; getPageIndex returns it unchanged, and nothing in this class
     * advances it.
     */
    private int pageIndex = 1;
    private int restCount;
    private String avatar;
    private String certificationIcon;
    private String commentId;
    private String commentImage;
    private String commentVideo;
    private String comments;
    private long created;
    private String createdFormat;
    private String extra;
    /**
     * Read through isLike() and written through setLike(boolean), so the accessor names drop the
     * is prefix that the field carries.
     */
    private boolean isLike;
    private String commentExtractId;
    private int likeNum;
    private String parentId;
    private int replayNum;
    /**
     * Int form of the stick state, written only by setStick(int) and read by getStick(); it is
     * independent of the boolean isStick below.
     */
    private int stick;
    private int type;
    private int role;
    private long updated;
    private String userId;
    private int userLevel;
    private String userLevelName;
    private String userName;
    private List<LabelData> labels;
    private String shopId;

    private PageData<CommentData> commentListVO;
    private String copywriting;
    /**
     * Boolean stick state, written by setStick(boolean) and read by isStick(); changing one stick
     * field never updates the other.
     */
    private boolean isStick;
    private long stickTime;
    private String storey;


    /**
     * Compares only commentId through TextUtils.equals, which treats two null ids as equal, so any
     * two instances of exactly this class with no id are equal. An instance of a subclass never
     * equals a plain CommentData, because getClass must match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        CommentData commentData = (CommentData) obj;
        return TextUtils.equals(commentId, commentData.getCommentId());
    }

    /**
     * Hashes commentId alone and returns 0 when it is null, which keeps this consistent with
     * equals: entries that are equal by id always share a hash.
     */
    @Override
    public int hashCode() {
        return commentId == null ? 0 : commentId.hashCode();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCertificationIcon() {
        return certificationIcon;
    }

    public String getCommentExtractId() {
        return commentExtractId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentImage() {
        return commentImage;
    }

    /**
     * Returns the nested reply page as stored, which is null until setCommentListVO or
     * deserialization fills it.
     */
    public PageData<CommentData> getCommentListVO() {
        return commentListVO;
    }

    public String getCommentVideo() {
        return commentVideo;
    }

    public String getComments() {
        return comments;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public long getCreated() {
        return created;
    }

    public String getCreatedFormat() {
        return createdFormat;
    }

    public String getExtra() {
        return extra;
    }

    public List<LabelData> getLabels() {
        return labels;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getParentId() {
        return parentId;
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

    public int getStick() {
        return stick;
    }

    public long getStickTime() {
        return stickTime;
    }

    public String getStorey() {
        return storey;
    }

    public int getType() {
        return type;
    }

    public long getUpdated() {
        return updated;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public String getUserName() {
        return userName;
    }

    public int getViewType() {
        return viewType;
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

    public void setCommentExtractId(String commentExtractId) {
        this.commentExtractId = commentExtractId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public void setCommentListVO(PageData<CommentData> commentListVO) {
        this.commentListVO = commentListVO;
    }

    public void setCommentVideo(String commentVideo) {
        this.commentVideo = commentVideo;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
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

    public void setLabels(List<LabelData> labels) {
        this.labels = labels;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReplayNum(int replayNum) {
        this.replayNum = replayNum;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Overload of setStick that takes an int and writes the stick field; a boolean argument
     * selects the other overload, which writes isStick, so the argument type decides which field
     * changes.
     */
    public void setStick(int stick) {
        this.stick = stick;
    }
}
