/*
 * Shows quick-reply phrases as text rows and hands a tapped phrase to the registered fast-reply
 * listener. setItems copies the given phrases into a list the adapter owns and redraws every row.
 * Until setItems is first called the adapter reports zero rows, so getItem is only reached after
 * the list exists.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.view.ChatQuickPharseView;

import java.util.ArrayList;
import java.util.List;

public class ChatQuickPharseAdapter extends RecyclerView.Adapter<ChatQuickPharseAdapter.ChatQuickPharseHolder> {

    private final Context context;
    private List<String> items;
    private ChatQuickPharseView.OnFastReplyClickListener listener;

    public ChatQuickPharseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads the copied list directly. The position comes from RecyclerView and stays below
     * getItemCount.
     */
    private String getItem(int position) {
        return items.get(position);
    }

    /**
     * The list is created on the first call and reused after that. The phrases are copied rather
     * than stored, so later changes to the caller's list do not show until setItems is called
     * again. The argument must not be null: addAll would throw after the old phrases had already
     * been cleared.
     */
    public void setItems(List<String> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Zero covers the time before the first setItems call, when the list is still null.
        return this.items == null ?  0 : this.items.size();
    }



    @Override
    public void onBindViewHolder(@NonNull ChatQuickPharseHolder holder, int position) {
        String item = getItem(position);
        // The row is made visible on every bind, so a recycled view always shows its phrase.
        holder.textView.setVisibility(View.VISIBLE);
        holder.textView.setText(item);
        // The lambda keeps the phrase bound at this position, so the listener gets the text the
        // row shows.
        holder.textView.setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(String pharse, View view) {
        if (listener != null) {
            listener.onReplyClick(pharse);
        }
    }

    @NonNull
    @Override
    public ChatQuickPharseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131494474, parent, false);
        return new ChatQuickPharseHolder(view);
    }

    public void setOnPharseClickListener(ChatQuickPharseView.OnFastReplyClickListener listener) {
        this.listener = listener;
    }

    public class ChatQuickPharseHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public ChatQuickPharseHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }
}
