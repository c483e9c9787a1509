/*
 * Adapter for quick replies in which each row holds two text views; binding shows either the emoji
 * view or the plain view, chosen by FastReply.isEmoji, and fills it with the reply text. A tap on
 * the visible view passes the bound reply to the OnFastReplyClickListener set through
 * setOnReplyClickListener. setReplies copies the entries into the adapter's own list and refreshes
 * all rows, and the item count stays zero until it is first called.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;

import java.util.ArrayList;
import java.util.List;

public class EmojoAdapter extends RecyclerView.Adapter<EmojoAdapter.EmojoViewHolder> {
    private Context context;
    private List<FastReply> replies;
    private FastReplyView.OnFastReplyClickListener replyListener;
    public EmojoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Relies on setReplies having run; getItemCount keeps positions within the list's range.
     */
    private FastReply getReply(int position) {
        return replies.get(position);
    }

    private void notifyReplyClicked(FastReply reply, View view) {
        if (replyListener != null) {
            replyListener.onReplySelected(reply);
        }
    }

    private void notifyReplyTapped(FastReply reply, View view) {
        if (replyListener != null) {
            replyListener.onReplySelected(reply);
        }
    }

    /**
     * Copies the given entries into an internal list created on the first call, so later changes
     * to the caller's list do not reach the adapter until this is called again.
     */
    public void setReplies(List<FastReply> replies) {
        if (this.replies == null) {
            this.replies = new ArrayList<>();
        }
        this.replies.clear();
        this.replies.addAll(replies);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull EmojoViewHolder holder, int position) {
        FastReply reply = getReply(position);
        boolean isEmoji = reply.isEmoji();
        String text = reply.getText();
        // Both branches set the visibility of both views, because holders are recycled and may
        // still show the other kind from an earlier bind.
        if (isEmoji) {
            holder.plainView.setVisibility(View.GONE);
            holder.emojiView.setVisibility(View.VISIBLE);
            holder.emojiView.setText(text);
            // The listener is set again on every bind, so the lambda captures the reply now bound
            // at this position.
            holder.emojiView.setOnClickListener(view -> notifyReplyClicked(reply, view));
        } else {
            holder.plainView.setVisibility(View.VISIBLE);
            holder.emojiView.setVisibility(View.GONE);
            holder.plainView.setText(text);
            holder.plainView.setOnClickListener(view -> notifyReplyTapped(reply, view));
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero before setReplies has run, so an adapter with no data shows no rows.
        return replies == null ? 0 : replies.size();
    }

    @NonNull
    @Override
    public EmojoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_emoji, parent, false);
        return new EmojoViewHolder(itemView);
    }

    /**
     * Each tap reads the current listener, so it may be set before or after the data; while it is
     * null, taps do nothing.
     */
    public void setOnReplyClickListener(FastReplyView.OnFastReplyClickListener onReplyClickListener) {
        replyListener = onReplyClickListener;
    }

    public class EmojoViewHolder extends RecyclerView.ViewHolder {
        private TextView plainView;
        private TextView emojiView;
        public EmojoViewHolder(@NonNull View itemView) {
            super(itemView);
            plainView = itemView.findViewById(R.id.item_view_emoji_text_tv);
            emojiView = itemView.findViewById(R.id.item_view_emoji_emoji_tv);
        }
    }

}
