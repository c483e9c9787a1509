package com.torbenia.wwdz.ui.im.message;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Rows of one community message tab. The tab's message type picks the row: 1 (赞与分享) the like
 * row, 3 (关注) the follow row, any other type (评论, 通知) the comment row. The unread count the
 * tab hands over is only kept: the row layouts have no unread mark, and each row shows its read
 * state through the item's status.
 */
public class CommunityMessageListAdapter extends RecyclerArrayAdapter<CommunityMessageModel.PageDataBean.DataListBean> {
    private int messageType;
    private int unreadCount;

    public CommunityMessageListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener listener) {
        super(context, listener);
    }

    /**
     * Set before rows are created, as in initView; rows built earlier keep their kind.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (messageType == 1) {
            return new LikeViewHolder(parent);
        }
        if (messageType == 3) {
            return new FollowViewHolder(parent);
        }
        return new CommentViewHolder(parent);
    }
}
