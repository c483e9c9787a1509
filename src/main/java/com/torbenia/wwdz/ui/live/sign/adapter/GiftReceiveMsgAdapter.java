/*
 * Shows a list of text messages, one per row, each row inflated from one layout with a single text
 * view. The adapter keeps the caller's list itself, not a copy, and has no setter. Changes to that
 * list appear only after the caller notifies the adapter.
 */
package com.torbenia.wwdz.ui.live.sign.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.util.ViewUtils;

import java.util.List;

public class GiftReceiveMsgAdapter extends RecyclerView.Adapter<GiftReceiveMsgAdapter.MsgHolder> {

    private final List<String> messages;

    public GiftReceiveMsgAdapter(Context context, List<String> messages) {
        this.messages = messages;
    }

    @Override
    public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    @NonNull
    @Override
    public MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MsgHolder(ViewUtils.inflate(parent, 2131494085));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any messages exist.
        return messages == null ? 0 : messages.size();
    }

    static class MsgHolder extends RecyclerView.ViewHolder {

        @BindView(2131302368)
        TextView tvReceiveInfo;
        public MsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The row's text is replaced on every bind, so a recycled row never shows an older
         * message.
         */
        public void bind(String msg) {
            tvReceiveInfo.setText(msg);
        }
    }
}
