package com.torbenia.wwdz.ui.home.callback.comment;

import com.torbenia.wwdz.ui.home.model.stroll.CommentData;

/**
 * Implemented by whatever handles the comment actions: reply, like, delete, expand and submit.
 * Each position is the comment's place in its list, and type tells the variants of one action
 * apart.
 */
public interface CommentActionListener {
    /**
     * 回复评论
     * @param position 评论位置
     * @param parentId 父 id
     * @param replyToName 被回复人
     * @param type 回复类型
     */
    void onCommentReply(int position, String parentId, String replyToName, int type);

    /**
     * 长按评论
     * @param isTop 是否一级评论
     * @param commentData comment 数据实体
     * @param position 数据位置
     * @param type 列表类型
     */
    void onCommentLongClick(boolean isTop, CommentData commentData, int position, int type);

    /**
     * 删除评论
     * @param data {@link CommentData}
     */
    void onCommentDelete(CommentData data, int position);

    /**
     * 展开评论
     */
    void onCommentExpand(int position);

    /**
     * 发布评论
     * @param parentId 父评论 id
     * @param replyId 回复人 id
     * @param replyName 回复人名称
     * @param content 评论内容
     * @param type 回复类型
     */
    void onCommentSubmit(String parentId, String replyId, String replyName, String content, int type);
}
