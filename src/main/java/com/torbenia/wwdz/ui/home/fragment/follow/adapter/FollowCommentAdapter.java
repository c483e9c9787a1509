/*
 * Feeds a RecyclerView with comment rows, each showing a nickname followed by a colon and then the
 * comment text, and passes row taps to an optional AdapterView.OnItemClickListener. RecyclerView
 * calls onCreateViewHolder and onBindViewHolder, which hand off to createCommentViewHolder and
 * bindCommentViewHolder. Every method that starts with PatchProxy.proxy returns early, with the
 * proxy's result where it returns a value, whenever that result reports isSupported, and otherwise
 * runs its own body.
 */
package com.torbenia.wwdz.ui.home.fragment.follow.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.fragment.follow.model.FollowVideoDto;

import java.util.ArrayList;
import java.util.List;

public class FollowCommentAdapter extends RecyclerView.Adapter {

    /**
     * Passed to each PatchProxy.proxy call in this class, together with the instance and a
     * per-method integer.
     */
    public static ChangeQuickRedirect quickRedirect;

    //数据源
    private List<FollowVideoDto.ContentComment> comments = new ArrayList<>();

    private Context context;

    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored until then because
     * the click handler checks for null.
     */
    private AdapterView.OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCommentViewHolder is the only source of holders here and it
        // always builds a CommentViewHolder.
        bindCommentViewHolder((CommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCommentViewHolder(viewGroup, viewType);
    }

    /**
     * 构造方法，传入数据源
     */
    public FollowCommentAdapter(Context context, List<FollowVideoDto.ContentComment> comments) {
        this.context = context;
        // The list is kept by reference, so later changes the caller makes to it are what
        // getItemCount and binding read, and the caller has to notify the adapter itself.
        this.comments = comments;
    }

    //写方法与适配器产生关系
    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, 4952,
                new Class[]{ViewGroup.class, int.class}, CommentViewHolder.class);
        if (result.isSupported) {
            return (CommentViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's size attributes resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_comment, parent, false);
        return new CommentViewHolder(view);
    }

    public void bindCommentViewHolder(final CommentViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, quickRedirect, false, 4953,
                new Class[]{CommentViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // position must lie within comments, but a null entry still binds, showing only the colon
        // in the nickname view and an empty comment.
        FollowVideoDto.ContentComment contentComment = comments.get(position);
        if (contentComment != null) {
            holder.setNickAndComment(contentComment.getUserName(), contentComment.getComments());
        } else {
            holder.setNickAndComment("", "");
        }
        // A new listener is set on every bind and replaces the one left by the item this view
        // showed before; it captures the position at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 4955, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    // The AdapterView argument is null and the id is always 0, so a listener can
                    // rely only on the view and the position.
                    itemClickListener.onItemClick(null, holder.itemView, position, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4954, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return comments.size();
    }

    //自定义holder
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect quickRedirect;
        private TextView nickNameView; //昵称
        private TextView commentView; //评论内容

        public CommentViewHolder(View itemView) {
            super(itemView);
            nickNameView = itemView.findViewById(R.id.tv_nick_name);
            commentView = itemView.findViewById(R.id.tv_comment);
        }

        private void setNickAndComment(String nickName, String comment) {
            if (PatchProxy.proxy(new Object[]{nickName, comment}, this, quickRedirect, false, 4956, new Class[]{String.class, String.class},
                    void.class).isSupported) {
                return;
            }
            // The colon is added here, so a nickname of "user" shows as "user:".
            nickNameView.setText(nickName + ":");
            commentView.setText("" + comment);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
