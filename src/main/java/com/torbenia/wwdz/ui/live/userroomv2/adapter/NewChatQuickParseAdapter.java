/*
 * Shows quick-reply strings as tappable text rows. setItems copies the strings and redraws the
 * list, and onBindViewHolder sets each row's text and click handler. A tap passes that row's
 * string to the OnFastReplyClickListener given to setListener, which is read at tap time, so a
 * listener set after binding still receives taps.
 */
package com.torbenia.wwdz.ui.live.userroomv2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.userroomv2.view.NewChatQuickParseView;

import java.util.ArrayList;
import java.util.List;

public class NewChatQuickParseAdapter extends RecyclerView.Adapter<NewChatQuickParseAdapter.ChatQuickParseHolder> {

    private NewChatQuickParseView.OnFastReplyClickListener listener;

    /**
     * Created on the first setItems call; getItemCount reports 0 until then, so no bind reaches
     * getItem with a null list.
     */
    private List<String> items;
    private final Context context;

    public NewChatQuickParseAdapter(Context context) {
        this.context = context;
    }

    /**
     * No bounds check; it relies on RecyclerView only binding positions below getItemCount.
     */
    private String getItem(int pos){
        return items.get(pos);
    }

    /**
     * Forwards just the text, and does nothing if no listener has been set.
     */
    private void dispatchClick(String model,View view){
        if (listener != null){
            listener.onReplyClick(model);
        }
    }

    /**
     * Copies the elements, so later changes to the caller's list are not shown until this is
     * called again.
     */
    public void setItems(List<String> items) {
        if (this.items == null){
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ChatQuickParseHolder holder, int position) {
        String model = getItem(position);
        // Forced visible on every bind so a reused row always shows its text.
        holder.text.setVisibility(View.VISIBLE);
        holder.text.setText(model);
        // The lambda captures the string bound now, so a tap reports exactly the text the row is
        // showing.
        holder.text.setOnClickListener(v -> dispatchClick(model,v));
    }

    @NonNull
    @Override
    public ChatQuickParseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, as RecyclerView requires.
        View view = LayoutInflater.from(context).inflate(R.layout.wwdz_item_chat_quick_parse, parent, false);
        return new ChatQuickParseHolder(view);
    }

    public void setListener(NewChatQuickParseView.OnFastReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ChatQuickParseHolder extends RecyclerView.ViewHolder {

        private final TextView text;

        public ChatQuickParseHolder(@NonNull View itemView) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
