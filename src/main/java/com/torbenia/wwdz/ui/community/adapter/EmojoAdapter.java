/*
 * Shows a list of quick replies, each as either an emoji label or a plain text label, and reports
 * taps to one listener. setReplies fills the adapter's own list and refreshes the whole list.
 * onBindViewHolder then picks one of the two TextViews in each row based on the reply's emoji
 * flag. A tap on either label passes that row's FastReply to the listener set with setListener.
 */
package com.torbenia.wwdz.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.community.model.FastReply;
import com.torbenia.wwdz.ui.community.widget.FastReplyView;

import java.util.ArrayList;
import java.util.List;

public class EmojoAdapter extends RecyclerView.Adapter<EmojoAdapter.EmojoViewHolder> {
    private Context context;
    private List<FastReply> replies;
    private FastReplyView.OnReplySelectedListener listener;

    /**
     * The reply list starts out null. getItemCount reports 0 until setReplies is called, so
     * onBindViewHolder never reads the null list.
     */
    public EmojoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public EmojoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_fast_reply_item, parent, false);
        return new EmojoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojoViewHolder holder, int position) {
        FastReply reply = getReply(position);
        // Exactly one label is visible per row. Both branches set visibility explicitly, so a
        // recycled row that last showed the other kind is reset. Only the visible label gets this
        // bind's click handler.
        boolean isEmojo = reply.isEmoji();
        String text = reply.getComment();
        if (isEmojo) {
            holder.label.setVisibility(View.GONE);
            holder.labelEmojo.setVisibility(View.VISIBLE);
            holder.labelEmojo.setText(text);
            holder.labelEmojo.setOnClickListener(v->{
                onEmojiClicked(reply,v);
            });
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.labelEmojo.setVisibility(View.GONE);
            holder.label.setText(text);
            holder.label.setOnClickListener(v->{
                onTextClicked(reply,v);
            });
        }
    }

    /**
     * Both click paths forward the same reply. A tap before setListener, or after it was given
     * null, does nothing.
     */
    private void onEmojiClicked(FastReply reply, View v) {
        if(listener!=null){
            listener.onReplySelected(reply);
        }
    }

    private void onTextClicked(FastReply reply, View v) {
        if(listener!=null){
            listener.onReplySelected(reply);
        }
    }

    public void setListener(FastReplyView.OnReplySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return replies == null ? 0 : replies.size();
    }

    private FastReply getReply(int position) {
        return replies.get(position);
    }

    /**
     * Copies the entries into an adapter-owned list, so later adds or removes on the caller's list
     * are not seen until setReplies is called again. notifyDataSetChanged rebinds every row.
     */
    public void setReplies(List<FastReply> list) {
        if(replies==null){
            replies = new ArrayList<>();
        }
        replies.clear();
        replies.addAll(list);
        notifyDataSetChanged();
    }
    /*
     * 表情与文字评论
     */
    public class EmojoViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private TextView labelEmojo;
        public EmojoViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_label);
            labelEmojo = itemView.findViewById(R.id.tv_label_emojo);
        }

    }
}
